/*
 * Request body holding only the user id, which is settable but never read here.
 */
package com.brivaza.buyer.model.cloudstore.customer_manager.storemanage.createstore;

/**
 * 开通云店请求参数
 */
public class CreateCloudStoreUp {

    private String userId;

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
