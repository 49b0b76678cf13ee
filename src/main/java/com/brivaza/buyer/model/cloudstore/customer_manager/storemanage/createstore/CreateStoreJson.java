package com.brivaza.buyer.model.cloudstore.customer_manager.storemanage.createstore;

import java.io.Serializable;

/**
 * 创建云店 接口json数据模型
 */
public class CreateStoreJson implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 操作结果：true成功，false失败
     */
    private String result = "";
    /**
     * 云店域名
     */
    private String domain = "";

    /**
     * @return the domain
     */
    public String getDomain() {
        return domain;
    }

    /**
     * @return the result
     */
    public boolean getResult() {
        // Only the exact lowercase string "true" counts as success. "TRUE", "1", empty or null all
        // give false, so a default instance reports failure.
        if("true".equals(result)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * @param domain the domain to set
     */
    public void setDomain(String domain) {
        this.domain = domain;
    }

    /**
     * @param result the result to set
     */
    public void setResult(String result) {
        this.result = result;
    }

}
