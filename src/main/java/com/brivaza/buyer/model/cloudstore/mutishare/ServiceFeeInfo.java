/*
 * Describes the fee options for a multi-scene sharing service as parsed by Gson: a service name, a
 * list of fee entries and a count of free shares. Each FeeInfo gives the service ids, a duration
 * in months, a price, a discount, a discounted price and a model code. Fields start from defaults
 * ("" or "0"), which remain in place when the JSON omits the key, because Gson keeps field
 * initializers for classes with a no-argument constructor.
 */
package com.brivaza.buyer.model.cloudstore.mutishare;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 多场景分享
 * 各项服务的费用
 *
 */
public class ServiceFeeInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    @SerializedName("name")
    private String name = "";   //服务费用名
    @SerializedName("list")
    private ArrayList<FeeInfo> feeList;
    @SerializedName("free_times")
    private String freeTimes = "0"; // 赠送分享数量

    /**
     * When no list was parsed, each call returns a new empty list, so callers can iterate without
     * a null check. Adding items to that returned list does not change the stored field, which
     * stays null.
     */
    public ArrayList<FeeInfo> getFeeList() {
        return feeList == null ? new ArrayList<FeeInfo>() : feeList;
    }

    public String getFreeTimes() {
        return freeTimes;
    }

    public String getName() {
        return name;
    }

    /**
     * 年费、季贵等的费用信息
     *
     */
    public static class FeeInfo implements Serializable {

        private static final long serialVersionUID = 1L;
        @SerializedName("st_id")
        private String stId = "";   //服务ID
        @SerializedName("stis_id")
        private String stIsId = "";
        @SerializedName("deadline")
        private String deadline = ""; // 多少个月，用于展示： 12个月
        @SerializedName("money")
        private String money = "";
        @SerializedName("discount")
        private String discount = "";   // 多少折
        @SerializedName("discount_money")
        private String discountMoney = "";
        @SerializedName("model")
        private String model = "";

        public String getDeadline() {
            return deadline;
        }

        public String getDiscount() {
            return discount;
        }

        public String getDiscountMoney() {
            return discountMoney;
        }

        public String getModel() {
            return model;
        }

        public String getMoney() {
            return money;
        }

        /**
         * Appends the month suffix for display: deadline "12" gives "12个月", and empty or null
         * gives "". The value is not checked to be numeric.
         */
        public String getShowName() {
            // 12个月
            return TextUtils.isEmpty(deadline) ? "" : deadline + "个月";
        }

        public String getStId() {
            return stId;
        }

        public String getStIsId() {
            return stIsId;
        }
    }
}
