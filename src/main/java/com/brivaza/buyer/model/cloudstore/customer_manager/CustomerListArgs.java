/*
 * Carries the store ID and regType for a customer-list request. Both can be set through the
 * constructor or changed later with setters.
 */
package com.brivaza.buyer.model.cloudstore.customer_manager;

/**
 * 客户管理页面列表的请求参数
 */
public class CustomerListArgs {
    // 店铺ID
    private String storeId;
    private String regType;

    public String getRegType() {
        return regType;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setRegType(String regType) {
        this.regType = regType;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    /**
     * Either argument may be null; nothing here checks them.
     */
    public CustomerListArgs(String storeId, String regType) {
        super();
        this.storeId = storeId;
        this.regType = regType;
    }

}
