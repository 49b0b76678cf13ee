/*
 * Wraps the goods IDs and the user ID for a delete-goods request.
 */
package com.brivaza.buyer.model.cloudstore.customer_manager;

import java.util.ArrayList;

/**
 * 删除商品的请求参数封装
 */
public class DeleteGoods {
    // 商品ID
    private ArrayList<String> goodsIds = new ArrayList<String>();
    // 用户ID
    private String userId;

    /**
     * Returns the live list, not a copy, so callers can add IDs to it directly. It starts empty
     * rather than null and stays non-null unless setGoodsIds is passed null.
     */
    public ArrayList<String> getGoodsIds() {
        return goodsIds;
    }

    public String getUserId() {
        return userId;
    }

    public void setGoodsIds(ArrayList<String> goodsIds) {
        this.goodsIds = goodsIds;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
