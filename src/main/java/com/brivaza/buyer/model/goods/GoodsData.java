/*
 * Builds a paged goods query from a goods id, a page number, a page size and a Condition holding
 * the filter values. Each setCondition overload replaces the stored Condition with a fresh one,
 * fills it and returns it, so any values on an earlier Condition are dropped. The five-argument
 * form also sets is_cloud, which the four-argument form leaves null.
 */
package com.brivaza.buyer.model.goods;

import java.io.Serializable;

/**
 * 商品信息相关内容
 *
 */
public class GoodsData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String goods_id;

    private Condition condition;

    /**
     * page and limit are ints that stay 0 until set.
     */
    private int page;

    private int limit;

    public String getGoods_id() {
        return goods_id;
    }

    public int getLimit() {
        return limit;
    }

    public int getPage() {
        return page;
    }

    public Condition getmCondition() {
        return condition;
    }

    public Condition setCondition(String ifShow, String userId, String lastShowTime,
            String goodsId) {
        condition = new Condition();
        condition.if_show = ifShow;
        condition.last_show_time= lastShowTime;
        condition.user_id = userId;
        condition.goods_id = goodsId;
        return condition;
    }

    public Condition setCondition(String ifShow, String userId, String lastShowTime, String goodsId,
            String isCloud) {
        // Starts from a new Condition rather than editing the old one, so only the five values
        // given here are set.
        condition = new Condition();
        condition.if_show = ifShow;
        condition.last_show_time= lastShowTime;
        condition.user_id = userId;
        condition.goods_id = goodsId;
        condition.is_cloud = isCloud;
        return condition;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setmCondition(Condition condition) {
        this.condition = condition;
    }

    /**
     * 查询条件
     *
     */
    public class Condition implements Serializable {

        /**
         * These fields are package-private so GoodsData can fill them directly. As a non-static
         * inner class, Condition holds a reference to its GoodsData, and Java serialization writes
         * that GoodsData along with it.
         */
        String if_show;

        String user_id;

        String last_show_time;

        /**
         * goods_id has a getter but no setter, so outside this package it can only be set through
         * setCondition.
         */
        String goods_id;

        String is_cloud;// 是否是云销店查询商品信息

        private static final long serialVersionUID = 1L;

        public String getGoods_id() {
            return goods_id;
        }

        public String getIf_show() {
            return if_show;
        }

        public String getIs_cloud() {
            return is_cloud;
        }

        public String getLast_show_time() {
            return last_show_time;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setIf_show(String if_show) {
            this.if_show = if_show;
        }

        public void setIs_cloud(String is_cloud) {
            this.is_cloud = is_cloud;
        }

        public void setLast_show_time(String last_show_time) {
            this.last_show_time = last_show_time;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

    }

}
