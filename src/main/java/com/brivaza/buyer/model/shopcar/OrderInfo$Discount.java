package com.brivaza.buyer.model.shopcar;

import com.brivaza.lib.util.DateFormatter;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 优惠详细信息
 */
public final class OrderInfo$Discount implements Serializable {

    /**
     * 优惠券sn标识
     */
    @SerializedName(value = "coupon_sn")
    private String couponSn;
    /**
     * 优惠券金额
     */
    @SerializedName(value = "coupon_value")
    private String couponValue;
    /**
     * 过期时间
     */
    @SerializedName(value = "end_time")
    private String endTime;
    /**
     * 最小金额
     */
    @SerializedName(value = "min_amount")
    private String minAmount;
    /**
     * 剩余时间
     */
    @SerializedName(value = "remain_times")
    private String remainTimes;
    /**
     * 开始时间
     */
    @SerializedName(value = "start_time")
    private String startTime;
    /**
     * 店铺ID
     */
    @SerializedName(value = "store_id")
    private String storeId;

    public final String getCouponSn() {
        return couponSn;
    }

    /**
     * 优惠券金额
     * 
     * @return
     */
    public final String getCouponValue() {
        // Null or empty shows as "0" instead of propagating.
        if (couponValue == null || couponValue.length() == 0) {
            return "0";
        }
        return couponValue;
    }

    /**
     * 显示可以使用优惠券的条件
     * 
     * @return
     */
    public final String getDiscountStr() {
        // Uses min_amount exactly as received, unlike getDiscountStr1, which trims zeros.
        String discountStr = "满" + minAmount + "就可以使用";
        return discountStr;
    }

    /**
     * 显示优惠券的信息
     * 
     * @return
     */
    public final String getDiscountStr1() {
        // Both values are trimmed by subZeroAndDot. Example: min "100.00" and value "10.50" give
        // "满100元减10.5元". Both fields must be non-null, because the raw couponValue is passed
        // rather than getCouponValue.
        String discountStr = "满" + OrderInfo$ActiveConfig.subZeroAndDot(minAmount) + "元减"
                + OrderInfo$ActiveConfig.subZeroAndDot(couponValue) + "元";
        return discountStr;
    }

    public final String getEndTime() {
        return endTime;
    }

    public final String getMinAmount() {
        return minAmount;
    }

    public final String getRemainTimes() {
        return remainTimes;
    }

    public final String getStartTime() {
        return startTime;
    }

    public final String getStoreId() {
        return storeId;
    }

    /**
     * 显示优惠券时间
     * 
     * @return
     */
    public final String getTime() {
        // Both times are epoch seconds scaled to milliseconds. Each must be numeric, or the call
        // throws.
        Long startTime = Long.parseLong(this.startTime);
        Long endTime = Long.parseLong(this.endTime);
        String timeStr = "有效期" + DateFormatter.formatMillisWithPattern(startTime * 1000, "yyyy.MM.dd") + "-"
                + DateFormatter.formatMillisWithPattern(endTime * 1000, "yyyy.MM.dd");
        return timeStr;
    }

    /**
     * 显示优惠券时间：有效期至xxxx.xx.xx
     * 
     * @return
     */
    public final String getTime1() {
        // Shows only the end date; start_time is not read here.
        Long endTime = Long.parseLong(this.endTime);
        String timeStr = "有效期至" + DateFormatter.formatMillisWithPattern(endTime * 1000, "yyyy.MM.dd");
        return timeStr;
    }
}
