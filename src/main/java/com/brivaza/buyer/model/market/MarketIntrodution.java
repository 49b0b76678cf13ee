/*
 * Holds a market's introduction as text fields only. It has no setters and no constructor taking
 * values, so its private fields can only be filled by reflection. All getters return their field
 * as stored, except the bus and subway getters.
 */
package com.brivaza.buyer.model.market;

public class MarketIntrodution {

    private String ave_price;
    private String ave_rent;
    private String bus;
    private String goods_sour;
    private String id;
    private String mar_age;
    private String mar_title;
    private String new_style;
    private String price;
    private String sales_sca;
    private String server;
    private String store_num;
    private String subway;
    private String sur_boa;
    private String sur_fac;
    private String sur_tra;

    public String getAve_price() {
        return ave_price;
    }

    public String getAve_rent() {
        return ave_rent;
    }

    public String getBus() {
        // Turns both null and the literal text "null" into an empty string, so callers can show
        // the value directly. getSubway applies the same rule, while the other getters may still
        // return null.
        if (null == bus || bus.equals("null")) {
            return "";
        }
        return bus;
    }

    public String getGoods_sour() {
        return goods_sour;
    }

    public String getId() {
        return id;
    }

    public String getMar_age() {
        return mar_age;
    }

    public String getMar_title() {
        return mar_title;
    }
    
    public String getNew_style() {
        return new_style;
    }

    public String getPrice() {
        return price;
    }

    public String getSales_sca() {
        return sales_sca;
    }

    public String getServer() {
        return server;
    }

    public String getStore_num() {
        return store_num;
    }

    public String getSubway() {
        if (null == subway || subway.equals("null")) {
            return "";
        }
        return subway;
    }

    public String getSur_boa() {
        return sur_boa;
    }

    public String getSur_fac() {
        return sur_fac;
    }

    public String getSur_tra() {
        return sur_tra;
    }
}
