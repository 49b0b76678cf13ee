/*
 * Holds the id and name of one followed shop as strings, with getters only and no setters.
 */
package com.brivaza.buyer.model.comment;

/**
 * @description: 关注的店铺
 * 
 */
public class FocusShop {

    private String store_id;

    private String store_name;

    public String getStore_id() {
        return store_id;
    }

    public String getStore_name() {
        return store_name;
    }
}
