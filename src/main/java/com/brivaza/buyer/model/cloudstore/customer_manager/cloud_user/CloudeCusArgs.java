/*
 * Bundles cceId and storeId, which the constructor sets once without checks; the class offers no
 * getters or setters.
 */
package com.brivaza.buyer.model.cloudstore.customer_manager.cloud_user;

/**
 * <p>
 * Title:CloudeCusArgs
 * </p>
 * <p>
 * Description:新增云店获取单个潜在客户详细信息
 * </p>
 */
public class CloudeCusArgs {
    private String cceId;
    private String storeId;

    public CloudeCusArgs(String cceId, String storeId) {
        this.cceId = cceId;
        this.storeId = storeId;
    }
}
