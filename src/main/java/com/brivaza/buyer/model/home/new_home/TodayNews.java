/*
 * Models one store entry for a news-style feed: store identity, contact, region, follow and price
 * data as raw strings, plus nested consult and goods lists. The two static nested types,
 * Consult_list and Goods_list, serve only as ArrayList element types here. It has nearly the same
 * store fields as Home_MyAttention_Data but uses its own goods item type. Every field starts null,
 * and accessors store and return values and references as given, with no parsing, copying or
 * checks.
 */
package com.brivaza.buyer.model.home.new_home;

import java.util.ArrayList;

public class TodayNews {
        /**
         * avg_price is store-level price text and is not computed from the prices in goods_list.
         */
        private String avg_price;
        private String store_id;
        /**
         * has_follow is text with no boolean reader; follow_num is not adjusted when it changes.
         */
        private String has_follow;
        /**
         * consult_count is not checked against the size of consult_list.
         */
        private String consult_count;
        private String no_reason_return;
        private String region_name;
        /**
         * consult_list is null until set, and getConsult_list returns this same reference, so
         * check for null before iterating.
         */
        private ArrayList<TodayNews.Consult_list> consult_list;
        /**
         * This store-level time is separate from each Goods_list item's last_show_time; nothing
         * syncs them.
         */
        private String last_show_time;
        private String store_url;
        private String follow_num;
        private String store_logo;
        private String store_name;
        private String mobile;
        private String open_year;
        /**
         * goods_count is text and is not tied to the size of goods_list.
         */
        private String goods_count;

    /**
     * Each TodayNews.Goods_list item has its own store_id, which is not forced to match this
     * store_id. The list is null until set.
     */
    private ArrayList<TodayNews.Goods_list> goods_list;

    public String getAvg_price() {
        return avg_price;
    }

    public void setAvg_price(String avg_price) {
        this.avg_price = avg_price;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getHas_follow() {
        return has_follow;
    }

    public void setHas_follow(String has_follow) {
        this.has_follow = has_follow;
    }

    public String getConsult_count() {
        return consult_count;
    }

    public void setConsult_count(String consult_count) {
        this.consult_count = consult_count;
    }

    public String getNo_reason_return() {
        return no_reason_return;
    }

    public void setNo_reason_return(String no_reason_return) {
        this.no_reason_return = no_reason_return;
    }

    public String getRegion_name() {
        return region_name;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }

    public ArrayList<TodayNews.Consult_list> getConsult_list() {
        return consult_list;
    }

    public void setConsult_list(ArrayList<TodayNews.Consult_list> consult_list) {
        this.consult_list = consult_list;
    }

    public String getLast_show_time() {
        return last_show_time;
    }

    public void setLast_show_time(String last_show_time) {
        this.last_show_time = last_show_time;
    }

    public String getStore_url() {
        return store_url;
    }

    public void setStore_url(String store_url) {
        this.store_url = store_url;
    }

    public String getFollow_num() {
        return follow_num;
    }

    public void setFollow_num(String follow_num) {
        this.follow_num = follow_num;
    }

    public String getStore_logo() {
        return store_logo;
    }

    public void setStore_logo(String store_logo) {
        this.store_logo = store_logo;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getOpen_year() {
        return open_year;
    }

    public void setOpen_year(String open_year) {
        this.open_year = open_year;
    }

    public String getGoods_count() {
        return goods_count;
    }

    public void setGoods_count(String goods_count) {
        this.goods_count = goods_count;
    }

    /**
     * Returns the stored list or null without copying, so items added through it change this
     * object.
     */
    public ArrayList<TodayNews.Goods_list> getGoods_list() {
        return goods_list;
    }

    /**
     * Keeps the caller's list by reference, so later changes on either side are shared.
     */
    public void setGoods_list(ArrayList<TodayNews.Goods_list> goods_list) {
        this.goods_list = goods_list;
    }

    /**
     * Same fields as HotSales.Consult_list and Home_MyAttention_Data.ConsultListEntity but unrelated
     * by type, so converting between them needs a field-by-field copy. All values stay raw strings.
     */
    public static class Consult_list {
        private String consultor_name;
        private String content;
        private String region_name;
        private String ip;
        /**
         * user_id is a string, so ids compare by equals, and leading zeros are kept.
         */
        private String user_id;

        public String getConsultor_name() {
            return consultor_name;
        }

        public String getContent() {
            return content;
        }

        public String getIp() {
            return ip;
        }

        public String getRegion_name() {
            return region_name;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setConsultor_name( String consultor_name ) {
            this.consultor_name = consultor_name;
        }

        public void setContent( String content ) {
            this.content = content;
        }

        public void setIp( String ip ) {
            this.ip = ip;
        }

        public void setRegion_name( String region_name ) {
            this.region_name = region_name;
        }

        public void setUser_id( String user_id ) {
            this.user_id = user_id;
        }
    }

    /**
     * Unlike Home_MyAttention_Data.GoodsListEntity, it carries a store_id.
     */
    public static class Goods_list {
        private String goods_id;
        private String default_image;
        private String last_show_time;
        private String goods_name;
        /**
         * Each item's price is text; the outer avg_price is not derived from these values.
         */
        private String price;
        private String store_id;

        public String getDefault_image() {
            return default_image;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getLast_show_time() {
            return last_show_time;
        }

        public String getPrice() {
            return price;
        }

        /**
         * Returns null for items built without this value; nothing falls back to the outer
         * store_id.
         */
        public String getStore_id() {
            return store_id;
        }

        public void setDefault_image( String default_image ) {
            this.default_image = default_image;
        }

        public void setGoods_id( String goods_id ) {
            this.goods_id = goods_id;
        }

        public void setGoods_name( String goods_name ) {
            this.goods_name = goods_name;
        }

        public void setLast_show_time( String last_show_time ) {
            this.last_show_time = last_show_time;
        }

        public void setPrice( String price ) {
            this.price = price;
        }

        public void setStore_id( String store_id ) {
            this.store_id = store_id;
        }
    }
}
