package com.brivaza.buyer.model.home.new_home;

/**
 * Unlike TodayNews$Goods_list it has no store_id field.
 */
public class Home_MyAttention_Data$GoodsListEntity {
    private String default_image;
    private String goods_id;
    private String goods_name;
    /**
     * Kept per item, and not kept in step with the parent's last_show_time.
     */
    private String last_show_time;
    /**
     * Kept as text; nothing parses or checks it here.
     */
    private String price;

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
}
