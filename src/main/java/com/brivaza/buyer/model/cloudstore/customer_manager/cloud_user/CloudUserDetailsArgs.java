/*
 * Carries ccgId and storeId, which the constructor sets once without checks; the class offers no
 * getters or setters.
 */
package com.brivaza.buyer.model.cloudstore.customer_manager.cloud_user;

/**
 * <p>
 * Title:CloudUserDetailsArgs
 * </p>
 * <p>
 * Description:新增云店客户详细信息
 * </p>
 */
public class CloudUserDetailsArgs {
    private String ccgId;
    private String storeId;

    public CloudUserDetailsArgs(String ccgId, String storeId) {
        this.ccgId = ccgId;
        this.storeId = storeId;
    }
}
