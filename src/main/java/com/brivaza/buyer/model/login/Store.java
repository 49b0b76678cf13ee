/*
 * Plain holder of a store name and its rank, both kept as strings with no checks.
 */
package com.brivaza.buyer.model.login;

public class Store {

    private String rank;
    private String storeName;

    public String getRank() {
        return rank;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

}
