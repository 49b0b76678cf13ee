/*
 * Holds the id and name of one followed market as strings, with getters only.
 */
package com.brivaza.buyer.model.comment;

/**
 * @description: 关注的市场录
 * 
 */
public class FocusMarket {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
