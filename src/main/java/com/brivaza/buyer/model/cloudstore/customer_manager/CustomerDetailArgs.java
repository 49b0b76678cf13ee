/*
 * Bundles the customer, user and store IDs for a customer-detail request; they are set only by the
 * constructor, and there are no getters or setters.
 */
package com.brivaza.buyer.model.cloudstore.customer_manager;

/**
 * 客户详细信息的请求参数
 */
public class CustomerDetailArgs {
    private String cId, userId, storeId;

    public CustomerDetailArgs(String cId, String userId, String storeId) {
        super();
        this.cId = cId;
        this.userId = userId;
        this.storeId = storeId;
    }
}
