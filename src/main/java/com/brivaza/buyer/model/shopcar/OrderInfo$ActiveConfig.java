package com.brivaza.buyer.model.shopcar;

import com.brivaza.lib.util.DateFormatter;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 优惠活动详细信息
 */
public final class OrderInfo$ActiveConfig implements Serializable {

    /**
     * 活动id
     */
    @SerializedName(value = "act_id")
    private String actId;
    /**
     * 是否开通
     */
    @SerializedName(value = "active_pass")
    private String activePass;
    /**
     * 优惠券ID
     */
    @SerializedName(value = "coupon_title")
    private String couponTitle;
    /**
     * 礼品ID
     */
    @SerializedName(value = "gift")
    private String gift;
    /**
     * 减钱数
     */
    @SerializedName(value = "minus_money")
    private String minusMoney;
    /**
     * 条件金额
     */
    @SerializedName(value = "need_money")
    private String needMoney;
    /**
     * 过期时间
     */
    @SerializedName(value = "end_time")
    private String overTime;
    /**
     * 开始时间
     */
    @SerializedName(value = "begin_time")
    private String startTime;

    /**
     * Trims trailing zeros only when a dot sits after the first character. "12.50" becomes "12.5",
     * "12.00" becomes "12", and "100" is left as is, so integer zeros survive. A null argument
     * throws.
     */
    public static String subZeroAndDot(String s) {
        if (s.indexOf(".") > 0) {
            s = s.replaceAll("0+?$", "");// 去掉多余的0
            s = s.replaceAll("[.]$", "");// 如最后一位是.则去掉
        }
        return s;
    }

    public final String getActId() {
        return actId;
    }

    public final String getCouponTitle() {
        return couponTitle;
    }

    /**
     * 是否参与优惠券
     * 
     * @return
     */
    public final String getCouponTitle1() {
        // Returns "1" for any non-empty coupon title and "0" for null or empty.
        String couponTitleStr = "0";
        if (couponTitle != null && couponTitle.length() != 0) {
            couponTitleStr = "1";
        }
        return couponTitleStr;
    }

    public final String getGift() {
        return gift;
    }

    /**
     * 是否参与赠送
     * 
     * @return
     */
    public final String getGift1() {
        String giftStr = "0";
        if (gift != null && gift.length() != 0) {
            giftStr = "1";
        }
        return giftStr;
    }

    /**
     * 减多少金钱
     * 
     * @return
     */
    public final double getMinusMoney() {
        // Null or empty counts as 0. Non-numeric text throws NumberFormatException.
        double minusMoneyStr;
        if (minusMoney != null && minusMoney.length() != 0) {
            minusMoneyStr = Double.parseDouble(minusMoney);
        }
        else {
            minusMoneyStr = 0.00;
        }
        return minusMoneyStr;
    }

    /**
     * 起始金钱
     * 
     * @return
     */
    public final double getNeedMoney() {
        double needMoneyStr;
        if (needMoney != null && needMoney.length() != 0) {
            needMoneyStr = Double.parseDouble(needMoney);
        }
        else {
            needMoneyStr = 0;
        }
        return needMoneyStr;
    }

    /**
     * 显示优惠券时间
     * 
     * @return
     */
    public final String getTimeDiscount() {
        // Reads end_time as epoch seconds and multiplies by 1000 for milliseconds. It must be
        // numeric and non-null.
        Long startTime = Long.parseLong(this.overTime);
        String timeStr = "有效期至" + DateFormatter.formatMillisWithPattern(startTime * 1000, "yyyy.MM.dd");
        return timeStr;
    }

    /**
     * 标题
     * 
     * @return
     */
    public final String getTitle() {
        // Gift wins over coupon; the plain reduction text is the fallback. The raw strings are
        // used, so "100.00" shows unformatted.
        String advTitleTxt;
        if ("1".equals(getGift1())) {// 赠送活动
            advTitleTxt = "满" + this.needMoney + "送礼品";
        }
        else if ("1".equals(getCouponTitle1())) {// 优惠券活动
            advTitleTxt = "满" + this.needMoney + "送优惠券";
        }
        else {
            advTitleTxt = "满" + this.needMoney + "元立减" + this.minusMoney + "元";
        }
        return advTitleTxt;
    }

    public final boolean isActivePass() {
        // Only the exact string "1" counts as open, and active_pass must be present.
        return activePass.equals("1");
    }

    public final void setCouponTitle(String argCouponTitle) {
        this.couponTitle = argCouponTitle;
    }

    public final void setGift(String argGift) {
        this.gift = argGift;
    }
}
