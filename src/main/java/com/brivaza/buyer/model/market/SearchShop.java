/*
 * Holds a count and a list of stores for search results, using the store type nested in
 * MarketDetail.
 */
package com.brivaza.buyer.model.market;

import java.util.ArrayList;
import java.util.List;

public class SearchShop {

    /**
     * 档口信息总数
     */
    private int count;
    /**
     * 档口信息列表
     */
    private List<MarketDetail.Store> list;

    /**
     * 获取档口信息的总数
     * 
     * @return
     */
    public int getCount() {
        return count;
    }

    /**
     * 获取档口信息的数据
     * 
     * @return
     */
    public List<MarketDetail.Store> getList() {
        // Returns a new empty list that is not stored when none was set, so additions to it are
        // lost; use setList to keep one.
        if (list == null) {
            return new ArrayList<MarketDetail.Store>();
        }
        return list;
    }

    /**
     * 设置档口总数数据
     * 
     * @param count
     */
    public void setCount(int count) {
        this.count = count;
    }

    /**
     * 设置档口数据列表
     * 
     * @param list
     */
    public void setList(List<MarketDetail.Store> list) {
        this.list = list;
    }

}
