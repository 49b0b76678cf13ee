/*
 * Carries one goods entry: id, name, price, image, several flag fields kept as raw strings, a day
 * value and time, plus a last-item marker and a header id. The flag getters turn each stored
 * string into a boolean by comparing it with "1", so null, "0" or any other text reads as false.
 * The class holds data only and has no logic beyond those comparisons.
 */
package com.brivaza.buyer.model;

public class FootMarkData {
    private String goodsId;
    private String goodsName;
    private String goodsPrice;
    private String default_image;
    private String is_BaoYou;
    private String is_Baoxiao;
    private String is_self;
    private String baoXiaoDay;
    private String time;
    private String if_show;
    /**
     * isLast and headerId are not derived from any other field here; they change only through
     * setLast and setHeaderId, and start as false and 0.
     */
    private boolean isLast;
    private int headerId;

    public String getBaoXiaoDay() {
        return baoXiaoDay;
    }

    public String getDefault_image() {
        return default_image;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public int getHeaderId() {
        return headerId;
    }

    public String getTime() {
        return time;
    }

    /**
     * True only for the exact string "1". Calling equals on the constant means a null field gives
     * false instead of throwing.
     */
    public boolean if_show() {
        return "1".equals(this.if_show) ;
    }

    public boolean isIs_Baoxiao() {
        return "1".equals(this.is_Baoxiao) ;
    }

    public boolean isIs_self() {
        return "1".equals(this.is_self) ;
    }

    /**
     * Returns the plain boolean field directly, unlike the other is-style getters, which parse a
     * string.
     */
    public boolean isLast() {
        return isLast;
    }

    /**
     * The same "1" test as if_show: with "1" it returns true, and with "0", "true" or null it
     * returns false.
     */
    public boolean is_BaoYou() {
        return "1".equals(this.is_BaoYou) ;
    }

    public void setBaoXiaoDay(String baoXiaoDay) {
        this.baoXiaoDay = baoXiaoDay;
    }

    public void setDefault_image(String default_image) {
        this.default_image = default_image;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public void setHeaderId(int headerId) {
        this.headerId = headerId;
    }
    public void setIf_show(String if_show) {
        this.if_show = if_show;
    }

    public void setIs_BaoYou(String is_BaoYou) {
        this.is_BaoYou = is_BaoYou;
    }

    public void setIs_Baoxiao(String is_Baoxiao) {
        this.is_Baoxiao = is_Baoxiao;
    }

    public void setIs_self(String is_self) {
        this.is_self = is_self;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
