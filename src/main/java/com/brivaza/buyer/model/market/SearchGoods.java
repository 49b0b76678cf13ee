/*
 * Holds a count and a list of goods for the search page, using the goods type nested in
 * MarketDetail.
 */
package com.brivaza.buyer.model.market;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页面的商品数据模型<br/>
 * 
 * 
 */
public class SearchGoods {
    /**
     * 商品总数
     */
    private int count;
    /**
     * 商品数据列表
     */
    private List<MarketDetail.Goods> list;

    /**
     * 获取商品的总数
     * 
     * @return
     */
    public int getCount() {
        return count;
    }

    /**
     * 获取商品的数据
     * 
     * @return
     */
    public List<MarketDetail.Goods> getList() {
        // Returns a new empty list that is not stored when none was set, so additions to it do not
        // persist; use setList to keep a list.
        if (list == null) {
            return new ArrayList<MarketDetail.Goods>();
        }

        return list;
    }

    /**
     * 设置商品总数数据
     * 
     * @param count
     */
    public void setCount(int count) {
        this.count = count;
    }

    /**
     * 设置商品数据列表
     * 
     * @param list
     */
    public void setList(List<MarketDetail.Goods> list) {
        this.list = list;
    }

}
