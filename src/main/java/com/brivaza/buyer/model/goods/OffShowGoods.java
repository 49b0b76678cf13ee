/*
 * Groups one user id and one ifShow value with a list of goods ids, so a single object covers a
 * batch of goods. The id list starts empty rather than null.
 */
package com.brivaza.buyer.model.goods;

import java.util.ArrayList;

/**
 * 商品下架
 *
 */
public class OffShowGoods{
    
    private String userId;
    private ArrayList<String> goodsIds = new ArrayList<String>();
    private String ifShow;
    public ArrayList<String> getGoodsIds() {
        return goodsIds;
    }
    public String getIfShow() {
        return ifShow;
    }
    public String getUserId() {
        return userId;
    }
    public void setGoodsIds(ArrayList<String> goodsIds) {
        this.goodsIds = goodsIds;
    }
    public void setIfShow(String ifShow) {
        this.ifShow = ifShow;
    }
    public void setUserId(String userId) {
        this.userId = userId;
    }
    
}
