package com.brivaza.buyer.model.home.new_home;

import java.util.List;

/**
 * Counts, prices and times stay raw strings with no parsing, so callers must handle null or
 * non-numeric text. It does not implement Serializable, so Java serialization of it fails.
 */
public class Home_MyAttention_Data {
    private String goods_count;
    private String consult_count;
    private String no_reason_return;
    private String mobile;
    private String store_name;
    private String last_show_time;
    /**
     * consult_count and goods_count are not kept in step with the sizes of consult_list and
     * goods_list. Either list may be null when never set.
     */
    private List<Home_MyAttention_Data$ConsultListEntity> consult_list;
    private String region_name;
    private String goods_new_count;
    private String store_url;
    private String store_logo;
    private String is_open;
    private String store_id;
    private String last_update;
    private String open_year;
    private List<Home_MyAttention_Data$GoodsListEntity> goods_list;
    private String avg_price;
    /**
     * Starts false on each new instance; no other field affects it.
     */
    private boolean isClick = false;
    public String getAvg_price() {
        return avg_price;
    }

    public String getConsult_count() {
        return consult_count;
    }

    /**
     * Returns the held list itself, so changes made by the caller show up here.
     */
    public List<Home_MyAttention_Data$ConsultListEntity> getConsult_list() {
        return consult_list;
    }

    public String getGoods_count() {
        return goods_count;
    }

    /**
     * Items are Home_MyAttention_Data$GoodsListEntity, a different type from TodayNews$Goods_list
     * despite similar fields.
     */
    public List<Home_MyAttention_Data$GoodsListEntity> getGoods_list() {
        return goods_list;
    }

    public String getGoods_new_count() {
        return goods_new_count;
    }

    public String getIs_open() {
        return is_open;
    }

    public String getLast_show_time() {
        return last_show_time;
    }

    public String getLast_update() {
        return last_update;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNo_reason_return() {
        return no_reason_return;
    }

    public String getOpen_year() {
        return open_year;
    }

    public String getRegion_name() {
        return region_name;
    }

    public String getStore_id() {
        return store_id;
    }

    public String getStore_logo() {
        return store_logo;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getStore_url() {
        return store_url;
    }

    public boolean getIsClick() {
        return isClick;
    }

    public void setAvg_price( String avg_price ) {
        this.avg_price = avg_price;
    }

    public void setConsult_count( String consult_count ) {
        this.consult_count = consult_count;
    }

    /**
     * Stores the caller's list without copying; later changes to it are visible through
     * getConsult_list.
     */
    public void setConsult_list( List<Home_MyAttention_Data$ConsultListEntity> consult_list ) {
        this.consult_list = consult_list;
    }

    public void setGoods_count( String goods_count ) {
        this.goods_count = goods_count;
    }

    public void setGoods_list( List<Home_MyAttention_Data$GoodsListEntity> goods_list ) {
        this.goods_list = goods_list;
    }

    public void setGoods_new_count( String goods_new_count ) {
        this.goods_new_count = goods_new_count;
    }

    public void setIs_open( String is_open ) {
        this.is_open = is_open;
    }

    public void setLast_show_time( String last_show_time ) {
        this.last_show_time = last_show_time;
    }

    public void setLast_update( String last_update ) {
        this.last_update = last_update;
    }

    public void setMobile( String mobile ) {
        this.mobile = mobile;
    }

    public void setNo_reason_return( String no_reason_return ) {
        this.no_reason_return = no_reason_return;
    }

    public void setOpen_year( String open_year ) {
        this.open_year = open_year;
    }

    public void setRegion_name( String region_name ) {
        this.region_name = region_name;
    }

    public void setStore_id( String store_id ) {
        this.store_id = store_id;
    }

    public void setStore_logo( String store_logo ) {
        this.store_logo = store_logo;
    }

    public void setStore_name( String store_name ) {
        this.store_name = store_name;
    }

    public void setStore_url( String store_url ) {
        this.store_url = store_url;
    }

    public void setIsClick( boolean isClick ) {
        this.isClick = isClick;
    }
}
