/*
 * Pairs a storeId with a level string, both set unchecked by the constructor and never changed
 * afterwards, since no setters exist.
 */
package com.brivaza.buyer.model.cloudstore.customer_manager.cloud_user;

/**
 * <p>
 * Title:SendCardArgs
 * </p>
 * <p>
 * Description:新增云店会员卡权益详情信息
 * </p>
 */
public class SendCardArgs {
    private String storeId;
    private String level;

    public SendCardArgs(String storeId, String level) {
        this.storeId = storeId;
        this.level = level;
    }

}
