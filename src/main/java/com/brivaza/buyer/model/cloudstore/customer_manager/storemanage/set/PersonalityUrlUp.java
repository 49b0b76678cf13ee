/*
 * Wraps the single custom domain value, which can be both set and read back.
 */
package com.brivaza.buyer.model.cloudstore.customer_manager.storemanage.set;

/**
 * 个性域名请求参数
 */
public class PersonalityUrlUp {

    private String domain;

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }
}
