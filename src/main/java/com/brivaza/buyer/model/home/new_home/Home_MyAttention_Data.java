/*
 * Models one followed store: its identity, contact, region, counts and prices as raw strings, plus
 * nested lists of consult entries and goods entries. The static nested GoodsListEntity and
 * ConsultListEntity serve as the element types of those two lists. isClick is the only non-string
 * field; it starts false and is tied to no other field. Both lists stay null until set. Getters
 * return the stored list itself and setters keep the caller's reference, so changes made through
 * either reference are shared with this object.
 */
package com.brivaza.buyer.model.home.new_home;

import java.util.List;

public class Home_MyAttention_Data {
    /**
     * goods_count is text, and nothing checks it against the size of goods_list, so the two can
     * disagree.
     */
    private String goods_count;
    /**
     * consult_count is likewise not checked against the size of consult_list.
     */
    private String consult_count;
    private String no_reason_return;
    private String mobile;
    private String store_name;
    /**
     * This store-level time text is separate from last_show_time on each GoodsListEntity; nothing
     * keeps the two in step.
     */
    private String last_show_time;
    private List<Home_MyAttention_Data.ConsultListEntity> consult_list;
    private String region_name;
    /**
     * goods_new_count is also text and has no link to goods_count or to the list.
     */
    private String goods_new_count;
    private String store_url;
    private String store_logo;
    /**
     * is_open is a raw string flag with no boolean reader, so callers must compare the text
     * themselves.
     */
    private String is_open;
    private String store_id;
    private String last_update;
    private String open_year;
    private List<Home_MyAttention_Data.GoodsListEntity> goods_list;
    /**
     * avg_price is kept exactly as given and is never computed from the goods prices.
     */
    private String avg_price;
    /**
     * isClick starts false for every new instance and changes only through setIsClick.
     */
    private boolean isClick = false;
    public String getAvg_price() {
        return avg_price;
    }

    public String getConsult_count() {
        return consult_count;
    }

    /**
     * Returns the stored list or null; there is no empty-list default, so check for null before
     * iterating.
     */
    public List<Home_MyAttention_Data.ConsultListEntity> getConsult_list() {
        return consult_list;
    }

    public String getGoods_count() {
        return goods_count;
    }

    /**
     * Items are Home_MyAttention_Data.GoodsListEntity, a different type from TodayNews.Goods_list
     * despite similar fields.
     */
    public List<Home_MyAttention_Data.GoodsListEntity> getGoods_list() {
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
     * Keeps the given reference, so later changes to the caller's list also appear here.
     */
    public void setConsult_list( List<Home_MyAttention_Data.ConsultListEntity> consult_list ) {
        this.consult_list = consult_list;
    }

    public void setGoods_count( String goods_count ) {
        this.goods_count = goods_count;
    }

    /**
     * Stores the reference as given, with no copy and no null check.
     */
    public void setGoods_list( List<Home_MyAttention_Data.GoodsListEntity> goods_list ) {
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

    /**
     * Unlike TodayNews.Goods_list it has no store_id field.
     */
    public static class GoodsListEntity {
        private String default_image;
        private String goods_id;
        private String goods_name;
        private String last_show_time;
        /**
         * Each item's price is a single string; the outer avg_price is not derived from it.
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

    /**
     * Same fields as HotSales.Consult_list and TodayNews.Consult_list but an unrelated type, so a list
     * of one cannot be assigned to the others without conversion. All values are raw strings.
     */
    public static class ConsultListEntity {
        private String consultor_name;
        private String content;
        /**
         * The ip is raw text; no format check is done here.
         */
        private String ip;
        private String region_name;
        /**
         * user_id is a string, so ids must be compared with equals rather than ==, and leading
         * zeros are kept.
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
