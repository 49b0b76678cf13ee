/*
 * Holds the order-confirmation data that Gson fills from the server: the store list, free-postage
 * cards, and nested types for goods, store logistics, discount coupons, promotion settings and
 * district freight rates. calculate walks the stores, asks each one for its freight at the chosen
 * address and then its amount, and caches grand totals. goodsMoneyTotal and totalFreight only
 * format those cached totals, so calculate must run first. Store freight comes from a per-region
 * rate map supplied through setWeight, and a successful lookup overwrites the stored default rates
 * that later calls reuse. Most other types parse numeric strings with 0 or "0" fallbacks and turn
 * second-based timestamps into yyyy.MM.dd labels.
 */
package com.brivaza.buyer.model.shopcar;

import com.brivaza.lib.util.LogUtils;
import com.brivaza.lib.util.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import com.brivaza.lib.util.DateFormatter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * 保存在确认订单页面中要传输的MODEL
 * 
 */
public class OrderInfo implements Serializable {

    /**
     * 店铺列表
     */
    @SerializedName("stores")
    private ArrayList<Store> stores;
    /**
     * 邮费券对象
     */
    @SerializedName("freepostcard")
    private ArrayList<OrderInfo.Freepostcard> freepostcards;
    /**
     * 所有店铺总价
     */
    private double totalMoney;
    /**
     * 所有店铺总运费
     */
    private double totalFreight;
    /**
     * 地址信息
     */
    private Address address;

    /**
     * 按地址计算所有店铺的总价（含运费）
     */
    public void calculate(final Address argSttInfo) {
        // Sums into locals and assigns the fields only after the loop, so an exception in any
        // store leaves the previous totals unchanged; stores must be non-null.
        double temTotalPrice = 0;
        double temTotalFreight = 0;
        int len = stores.size();
        for (int index = 0; index < len; index++) {
            Store orderInfo = stores.get(index);
            // Freight is fetched first because the store amount is derived from it; e.g. freight
            // 12.0 and an amount string "88.00" add 100.0 to the grand total and 12.0 to the
            // freight total.
            double freight = orderInfo.freight(argSttInfo);
            String price = orderInfo.totalMoney(freight);
            LogUtils.info("data", "money:" + price + " freight:" + freight);
            // The amount string must parse as a double, otherwise NumberFormatException leaves
            // calculate.
            temTotalPrice = temTotalPrice + Double.parseDouble(price) + freight;
            temTotalFreight = temTotalFreight + freight;
        }
        totalMoney = temTotalPrice;
        totalFreight = temTotalFreight;
    }

    public Address getAddress() {
        return address;
    }

    public ArrayList<OrderInfo.Freepostcard> getFreepostcards() {
        return freepostcards;
    }

    /**
     * 获取店铺信息列表
     * 
     * @return
     */
    public ArrayList<Store> getStores() {
        return stores;
    }

    /**
     * 商品总价信息
     * 
     * @return
     */
    public String goodsMoneyTotal() {
        // Reads the cached total, so it formats 0.0 until calculate has run.
        return "应付总额:￥" + StringUtils.formatDecimal2(String.valueOf(totalMoney));
    }

    /**
     * 运费总计
     * 
     * @return
     */
    public String totalFreight() {
        // Also depends on calculate having filled totalFreight.
        return "运费总计:￥" + StringUtils.formatDecimal2(String.valueOf(totalFreight));
    }

    /**
     * 商品详细信息
     */
    public final static class GoodsInfo implements Serializable {

        /**
         * 颜色
         */
        @SerializedName(value = "colors")
        private ArrayList<String> colors;
        /**
         * 默认图片
         */
        @SerializedName(value = "default_image")
        private String defaultImage;
        /**
         * 商品ID
         */
        @SerializedName(value = "goods_id")
        private String goodsId;
        /**
         * 商品名称
         */
        @SerializedName(value = "goods_name")
        private String goodsName;
        /**
         * 单价
         */
        @SerializedName(value = "price")
        private String price;
        /**
         * 规格
         */
        @SerializedName(value = "specs")
        private ArrayList<GoodsSpec> specs;
        /**
         * 单位
         */
        @SerializedName(value = "unit")
        private String unit;

        public final ArrayList<String> getColors() {
            return colors;
        }

        public final String getDefaultImage() {
            return defaultImage;
        }

        public final String getGoodsId() {
            return goodsId;
        }

        public final String getGoodsName() {
            return goodsName;
        }

        public final String getPrice() {
            return price;
        }

        public final ArrayList<GoodsSpec> getSpecs() {
            return specs;
        }

    }

    /**
     * 免邮券
     */
    public final static class Freepostcard implements Serializable {

        /**
         * 免邮券金额
         */
        @SerializedName(value = "free_amount")
        private String freeAmount;
        /**
         * 免邮券id
         */
        @SerializedName(value = "id")
        private String id;
        /**
         * 适用金额
         */
        @SerializedName(value = "use_limit_money")
        private String useLimitMoney;
        /**
         * 免邮券有效期结束
         */
        @SerializedName(value = "valid_end_time")
        private String validEndTime;
        /**
         * 免邮券有效期开始
         */
        @SerializedName(value = "valid_start_time")
        private String validStartTime;
        /**
         * 是否选中
         */
        private boolean isSelect;

        public final String getFreeAmount() {
            return freeAmount;
        }

        /**
         * 优惠券金额
         * 
         * @return
         */
        public final double getFreeAmountFloat() {
            // Null or empty counts as 0; any other non-numeric text throws NumberFormatException.
            if (freeAmount != null && freeAmount.length() != 0) {
                return Double.parseDouble(freeAmount);
            }
            else {
                return 0;
            }
        }

        /**
         * 显示优惠券金额（字符串）
         * 
         * @return
         */
        public final String getFreepostcardStr() {
            // Uses the raw fields, without the "0" fallback that getUseLimitMoney applies.
            String freepostcardStr = "满" + useLimitMoney + "元减" + freeAmount + "元运费";
            return freepostcardStr;
        }

        public final String getId() {
            return id;
        }

        /**
         * 显示优惠券时间
         * 
         * @return
         */
        public final String getTime() {
            Long.parseLong(validStartTime);
            Long overTime = Long.parseLong(validEndTime);
            // validEndTime holds seconds, so it is scaled by 1000 to milliseconds before
            // formatting; missing or non-numeric text throws NumberFormatException.
            String timeStr = "有效期" + DateFormatter.formatMillisWithPattern(overTime * 1000, "yyyy.MM.dd");
            return timeStr;
        }

        /**
         * 是否仍在有效期内（截止日期不早于今天）
         * 
         * @return
         */
        public final boolean getTime2() {
            boolean issave = false;
            Long.parseLong(validStartTime);
            Long overTime = Long.parseLong(validEndTime);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
            System.out.println(sdf.format(new Date()));
            // Both the end day and today go through the same yyyy.MM.dd pattern and are parsed
            // back, which drops the time of day; only calendar days are compared, so a card ending
            // later today still counts as valid.
            String endDay = DateFormatter.formatMillisWithPattern(overTime * 1000, "yyyy.MM.dd");
            String today = sdf.format(new Date());
            try {
                Date date = sdf.parse(endDay);
                Date date1 = sdf.parse(today);
                issave = date.getTime() >= date1.getTime();
            }
            catch (Exception e) {
                // A parse failure leaves issave false, so the card is treated as expired.
                e.printStackTrace();
            }
            return issave;
        }

        /**
         * 适用金额
         * 
         * @return
         */
        public final String getUseLimitMoney() {
            // Null or empty becomes "0" for display.
            if (useLimitMoney == null || useLimitMoney.length() == 0) {
                return "0";
            }
            return useLimitMoney;
        }

        /**
         * 优惠券适用金额
         * 
         * @return
         */
        public final double getUseLimitMoneyFloat() {
            // Null or empty counts as 0; other non-numeric text throws NumberFormatException.
            if (useLimitMoney != null && useLimitMoney.length() != 0) {
                return Double.parseDouble(useLimitMoney);
            }
            else {
                return 0;
            }
        }

        public final String getValidEndTime() {
            return validEndTime;
        }

        public final String getValidStartTime() {
            return validStartTime;
        }

        /**
         * 是否已经选中
         * 
         * @return
         */
        public final boolean isSelect() {
            return isSelect;
        }

        public final void setSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }
    }

    /**
     * 店铺物流详细信息
     */
    public final static class StoreLogis implements Serializable {

        /**
         * 默认首重
         */
        @SerializedName(value = "default_baseweight")
        private String defaultBaseweight;
        /**
         * 默认续重
         */
        @SerializedName(value = "default_overweight")
        private String defaultOverweight;
        /**
         * 物流方式
         */
        @SerializedName(value = "distribution_style")
        private String distributionStyle;
        /**
         * 指定地区
         */
        @SerializedName(value = "district")
        private ArrayList<OrderInfo.District> district;
        /**
         * Rate table set by setWeight, keyed as "<distributionStyle>_<region code>_baseweight" or
         * "..._overweight"; it must be set before either rate method receives a non-null address.
         */
        private HashMap<String, String> hashWeight;
        /**
         * 是否到付
         */
        @SerializedName(value = "is_freight_collect")
        private String isFreightCollect;
        public boolean isSelect = false;

        /**
         * 首重
         * 
         * @param argAddress
         *            地址
         * @return
         */
        public final String getDefaultWeight(final Address argAddress) {
            // A null address skips the lookup and reuses whatever default rates are stored.
            if (argAddress != null) {
                String gb = String.valueOf(argAddress.getRegionId());
                // Region ids longer than four digits are cut to a four-digit prefix, and four
                // listed two-digit prefixes shorten further; e.g. 110105 gives "1101" then "11",
                // while 440305 gives "4403". Ids of four digits or fewer are used whole.
                if (gb.length() > 4) {
                    gb = gb.substring(0, 4);
                    String cut = gb.substring(0, 2);
                    // 直辖市
                    if (cut.equals("11") || cut.equals("12") || cut.equals("31") || cut.equals("50")) {
                        gb = cut;
                    }
                }
                String baseWeight = distributionStyle + "_" + gb + "_baseweight";
                String overWeight = distributionStyle + "_" + gb + "_overweight";

                String baseUse = hashWeight.get(baseWeight);
                String overUse = hashWeight.get(overWeight);
                // Both rates must be found; on success they overwrite the stored defaults, so a
                // later call with a null address shows this region's rates.
                if (baseUse != null && overUse != null) {
                    defaultBaseweight = baseUse;
                    defaultOverweight = overUse;
                }
            }
            String deWeight = "首重￥" + defaultBaseweight + "/kg, 续重￥" + defaultOverweight + "/kg";
            return deWeight;
        }

        /**
         * 运费
         * 
         * @param argAddress
         *            地址
         * @param argWeight
         *            重量
         * @return
         */
        public final double getDefaultWeight2(final Address argAddress, final Double argWeight) {
            // Same region-key lookup as getDefaultWeight, with the same side effect on the stored
            // defaults.
            if (argAddress != null) {
                String gb = String.valueOf(argAddress.getRegionId());
                if (gb.length() > 4) {
                    gb = gb.substring(0, 4);
                    String cut = gb.substring(0, 2);
                    // 直辖市
                    if ("11".equals(cut) || "12".equals(cut) || "31".equals(cut) || "50".equals(cut)) {
                        gb = cut;
                    }
                }

                String baseWeight = distributionStyle + "_" + gb + "_baseweight";
                String overWeight = distributionStyle + "_" + gb + "_overweight";

                String baseUse = hashWeight.get(baseWeight);
                String overUse = hashWeight.get(overWeight);
                if (baseUse != null && overUse != null) {
                    defaultBaseweight = baseUse;
                    defaultOverweight = overUse;
                }
            }
            // 运费
            double deWeight;
            // The first kilogram costs the base rate and each further kilogram, fractions
            // included, the over rate; e.g. base "10", over "5" and weight 2.5 give 10 + 5 × 1.5 =
            // 17.5, while any weight up to 1 gives 10. argWeight must be non-null and both rates
            // must parse as numbers.
            if (argWeight > 1) {
                deWeight = Double.parseDouble(defaultBaseweight)
                        + Double.parseDouble(defaultOverweight)
                        * (argWeight - 1);
            }
            else {
                deWeight = Double.parseDouble(defaultBaseweight);
            }
            return deWeight;
        }

        public final ArrayList<OrderInfo.District> getDistrict() {
            return district;
        }

        public final String getExpress() {
            return distributionStyle;
        }

        /**
         * 是否到付
         * 
         * @return
         */
        public final String getIsFreightCollect() {
            return isFreightCollect;
        }

        /**
         * 快递名称
         * 
         * @return
         */
        public final String getName() {
            // Maps style codes "1", "2" and "3" to display names; any other value, null included,
            // yields an empty string.
            String name = "";
            if ("1".equals(distributionStyle)) {
                name = "货运";
            }
            else if ("2".equals(distributionStyle)) {
                name = "快递";
            }
            else if ("3".equals(distributionStyle)) {
                name = "EMS";
            }
            return name;
        }

        public final boolean isSelect() {
            return isSelect;
        }

        /**
         * 快递方式
         * 
         * @param distributionStyle
         */
        public final void setExpress(String distributionStyle) {
            // Changing the style changes the rate keys that both weight methods build.
            this.distributionStyle = distributionStyle;
        }

        public final void setSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }

        /**
         * 运费
         * 
         * @param argWeightHash
         */
        public final void setWeight(HashMap<String, String> argWeightHash) {
            hashWeight = argWeightHash;
        }
    }

    /**
     * 物流地址信息
     */
    public final static class Logistics implements Serializable {

        /**
         * 首重
         */
        private double baseweight;
        /**
         * 物流地址ID
         */
        private int gbCode;
        /**
         * 续重
         */
        private double overweight;
        /**
         * 地区ID
         */
        private int regionId;

        /**
         * Expects "<regionId>_<gbCode>_<field>:<value>" with field baseweight or overweight; e.g.
         * "3_310000_baseweight:12" sets regionId 3, gbCode 310000 and baseweight 12.0, leaving
         * overweight at 0, so one instance carries only one rate. Fewer than three parts throws
         * ArrayIndexOutOfBoundsException; non-numeric ids throw NumberFormatException.
         */
        public Logistics(String argStr) {
            String[] split = argStr.split("_");
            regionId = Integer.parseInt(split[0]);
            gbCode = Integer.parseInt(split[1]);
            String string = split[2];
            // The value is read after the first colon; without a colon indexOf is -1, the whole
            // part is parsed and NumberFormatException follows.
            int indexOf = string.indexOf(":");
            if (string.startsWith("baseweight")) {
                baseweight = Double.parseDouble(string.substring(indexOf + 1));
            }
            if (string.startsWith("overweight")) {
                overweight = Double.parseDouble(string.substring(indexOf + 1));
            }
        }

        public final double getBaseweight() {
            return baseweight;
        }

        public final int getGbCode() {
            return gbCode;
        }

        public final double getOverweight() {
            return overweight;
        }

        public final int getRegionId() {
            return regionId;
        }
    }

    /**
     * 优惠详细信息
     */
    public final static class Discount implements Serializable {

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
            // Null or empty becomes "0" for display.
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
            // Uses minAmount unformatted, so trailing zeros stay.
            String discountStr = "满" + minAmount + "就可以使用";
            return discountStr;
        }

        /**
         * 显示优惠券的信息
         * 
         * @return
         */
        public final String getDiscountStr1() {
            // Trims trailing zeros through ActiveConfig.subZeroAndDot; e.g. minAmount "100.00" and
            // couponValue "10.50" give 满100元减10.5元. Both fields must be non-null, because
            // subZeroAndDot calls indexOf on them.
            String discountStr = "满" + OrderInfo.ActiveConfig.subZeroAndDot(minAmount) + "元减"
                    + OrderInfo.ActiveConfig.subZeroAndDot(couponValue) + "元";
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
            // Both times are seconds scaled to milliseconds; either one missing or non-numeric
            // throws NumberFormatException.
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
            // Shows only the end day, from seconds scaled to milliseconds.
            Long endTime = Long.parseLong(this.endTime);
            String timeStr = "有效期至" + DateFormatter.formatMillisWithPattern(endTime * 1000, "yyyy.MM.dd");
            return timeStr;
        }
    }

    /**
     * 优惠活动详细信息
     */
    public final static class ActiveConfig implements Serializable {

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
         * Strips zeros after a decimal point, then a dangling point: "12.500" becomes "12.5" and
         * "12.00" becomes "12." then "12". Text with no dot after the first character, such as
         * "100" or ".50", is returned unchanged; s must be non-null.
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
            // Any non-empty coupon title yields the flag "1", otherwise "0"; getTitle branches on
            // it.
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
            // Any non-empty gift yields "1", otherwise "0"; getTitle checks this before the coupon
            // flag.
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
            double minusMoneyStr;
            // Null or empty counts as 0.0; other non-numeric text throws NumberFormatException.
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
            // Null or empty counts as 0.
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
            // Formats the end_time value held in overTime, scaled from seconds to milliseconds.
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
            String advTitleTxt;
            // Gift beats coupon, and a plain reduction is the fallback; e.g. needMoney "200" with
            // a gift shows 满200送礼品 even when a coupon title is also set. The raw strings are
            // joined, so no zero trimming happens here.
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
            // activePass must be non-null; only the exact string "1" counts as open.
            return activePass.equals("1");
        }

        public final void setCouponTitle(String argCouponTitle) {
            this.couponTitle = argCouponTitle;
        }

        public final void setGift(String argGift) {
            this.gift = argGift;
        }
    }

    /**
     * 地区
     */
    public final static class District implements Serializable {

        /**
         * 首重
         */
        @SerializedName(value = "region_baseweight")
        private String regionBaseweight;
        /**
         * 续重
         */
        @SerializedName(value = "region_overweight")
        private String regionOverweight;
        /**
         * 具体地区ID
         */
        @SerializedName(value = "regions")
        private String regions;

        public final ArrayList<String> getRegionArr() {
            // Splits regions on commas; regions must be non-null. An empty string yields one empty
            // entry, and String.split drops trailing empty entries, so "1,2," gives ["1", "2"].
            ArrayList<String> listTemp = new ArrayList<String>();
            String string = regions;
            String[] split = string.split(",");
            for (int i = 0; i < split.length; i++) {
                listTemp.add(split[i]);
            }
            return listTemp;
        }

        public final String getRegionBaseweight() {
            return regionBaseweight;
        }

        public final String getRegionOverweight() {
            return regionOverweight;
        }

        public final String getRegions() {
            return regions;
        }
    }
}
