/*
 * Carries the user id and goods id that CloudStoreEditApi.editGoodsDatas turns into its request
 * params with Gson, so the field names userId and goodId are the keys sent.
 */
package com.brivaza.buyer.model.cloudstore.upload;

import java.io.Serializable;

/**
 * 用户id和商品goodid
 *
 */
public class UserAndUidInfo implements Serializable{
    
    private String userId;
    private String goodId;
    public String getGoodId() {
        return goodId;
    }
    public String getUserId() {
        return userId;
    }
    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }
    public void setUserId(String userId) {
        this.userId = userId;
    }
    
}
