/*
 * Models one hot-selling goods entry together with its store: goods id and name, sales and view
 * counters, a price range, and store contact and follow data, all as raw strings. image_urls holds
 * plain URL strings and consult_list holds nested Consult_list entries. Both are ArrayLists that
 * stay null until set and are stored and returned by reference. No method derives one field from
 * another, so counters and price bounds are only as consistent as whatever fills them.
 */
package com.brivaza.buyer.model.home.new_home;

import java.util.ArrayList;

public class HotSales {
    private String goods_id;
    /**
     * has_follow is text with no boolean reader, unlike the "1" checks in HomeGoods. follow_num is
     * not updated when it changes.
     */
    private String has_follow;
    private String consult_count;
    private String goods_name;
    /**
     * order_counts is separate from sold_count; no code here relates the two counters.
     */
    private String order_counts;
    private String pv;
    private String sold_count;
    private String no_reason_return;
    private String region_name;
    /**
     * min_price and max_price are independent strings. Nothing parses them or checks that min is
     * not above max.
     */
    private String min_price;
    private String follow_num;
    private String mobile;
    private String store_name;
    private String store_logo;
    private String store_url;
    private String max_price;
    /**
     * Image addresses are kept in their given order. Nothing here indexes into the list, so
     * callers must handle an empty or null list.
     */
    private ArrayList<String> image_urls;
    /**
     * The element type is HotSales.Consult_list, which cannot be swapped for
     * TodayNews.Consult_list without conversion.
     */
    private ArrayList<HotSales.Consult_list> consult_list;
    private String open_year;

    /**
     * The count getter returns the string unchanged, unlike HomeData2.getCount, which parses it to
     * an int. It is not tied to the size of consult_list or image_urls.
     */
    private String count;

    /**
     * store_id is the entry's only store key; store_name, store_logo and store_url are set
     * separately and are never looked up from it.
     */
    private String store_id;


    public String getCount() {
        return count;
    }

    public void setCount( String count ) {
        this.count = count;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id( String store_id ) {
        this.store_id = store_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id( String goods_id ) {
        this.goods_id = goods_id;
    }

    public String getHas_follow() {
        return has_follow;
    }

    public void setHas_follow( String has_follow ) {
        this.has_follow = has_follow;
    }

    public String getConsult_count() {
        return consult_count;
    }

    public void setConsult_count( String consult_count ) {
        this.consult_count = consult_count;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name( String goods_name ) {
        this.goods_name = goods_name;
    }

    public String getSold_count() {
        return sold_count;
    }

    public void setSold_count( String sold_count ) {
        this.sold_count = sold_count;
    }

    public String getOrder_counts() {
        return order_counts;
    }

    public void setOrder_counts( String order_counts ) {
        this.order_counts = order_counts;
    }

    public String getPv() {
        return pv;
    }

    public void setPv( String pv ) {
        this.pv = pv;
    }

    public String getNo_reason_return() {
        return no_reason_return;
    }

    public void setNo_reason_return( String no_reason_return ) {
        this.no_reason_return = no_reason_return;
    }

    public String getRegion_name() {
        return region_name;
    }

    public void setRegion_name( String region_name ) {
        this.region_name = region_name;
    }

    public String getMin_price() {
        return min_price;
    }

    public void setMin_price( String min_price ) {
        this.min_price = min_price;
    }

    public String getFollow_num() {
        return follow_num;
    }

    public void setFollow_num( String follow_num ) {
        this.follow_num = follow_num;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile( String mobile ) {
        this.mobile = mobile;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name( String store_name ) {
        this.store_name = store_name;
    }

    public String getStore_logo() {
        return store_logo;
    }

    public void setStore_logo( String store_logo ) {
        this.store_logo = store_logo;
    }

    public String getStore_url() {
        return store_url;
    }

    public void setStore_url( String store_url ) {
        this.store_url = store_url;
    }

    public String getMax_price() {
        return max_price;
    }

    public void setMax_price( String max_price ) {
        this.max_price = max_price;
    }

    /**
     * Returns the stored list itself or null, so edits made by a caller change this object.
     */
    public ArrayList<String> getImage_urls() {
        return image_urls;
    }

    /**
     * Keeps the caller's list by reference, with no copy and no null check.
     */
    public void setImage_urls( ArrayList<String> image_urls ) {
        this.image_urls = image_urls;
    }

    public ArrayList<HotSales.Consult_list> getConsult_list() {
        return consult_list;
    }

    /**
     * Requires an ArrayList of HotSales.Consult_list specifically, so a plain List or a TodayNews
     * list will not compile here.
     */
    public void setConsult_list( ArrayList<HotSales.Consult_list> consult_list ) {
        this.consult_list = consult_list;
    }

    public String getOpen_year() {
        return open_year;
    }

    public void setOpen_year( String open_year ) {
        this.open_year = open_year;
    }

    /**
     * Field for field the same as TodayNews.Consult_list, yet a separate type; code written for one
     * does not accept the other. Every value is a raw string.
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
}
