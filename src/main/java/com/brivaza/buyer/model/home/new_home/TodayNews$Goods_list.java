package com.brivaza.buyer.model.home.new_home;

/**
 * Unlike Home_MyAttention_Data$GoodsListEntity, it carries a store_id.
 */
public class TodayNews$Goods_list {
    private String goods_id;
    private String default_image;
    private String last_show_time;
    private String goods_name;
    /**
     * Kept as text with no parsing or format check.
     */
    private String price;
    /**
     * Set independently; nothing checks it against the store_id of any TodayNews holding the item.
     */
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
