/*
 * Both fields are write-only in this class, since they can be set but have no getters.
 */
package com.brivaza.buyer.model.cloudstore.customer_manager.storemanage.main;

/**
 * 店铺主页请求参数: type "1" 读取, "2" 提交
 */
public class CloudMainPageUp {

    private String storeId;
    private String type;

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
