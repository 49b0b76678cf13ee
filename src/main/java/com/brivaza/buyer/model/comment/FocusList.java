/*
 * Groups the followed shops and markets into two lists; there are no setters, and either getter
 * returns null when its list was never filled.
 */
package com.brivaza.buyer.model.comment;

import java.util.ArrayList;

/**
 * @description: 关注列表
 * 
 */
public class FocusList {

    /**
     * @FieldName:store_list 店铺列表
     */
    private ArrayList<FocusShop> store_list;

    /**
     * @FieldName:market_list 市场列表
     */
    private ArrayList<FocusMarket> market_list;

    public ArrayList<FocusMarket> getMarket_list() {
        return market_list;
    }

    public ArrayList<FocusShop> getStore_list() {
        return store_list;
    }
}
