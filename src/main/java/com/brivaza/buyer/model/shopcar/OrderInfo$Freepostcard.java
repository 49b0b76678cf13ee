package com.brivaza.buyer.model.shopcar;

import com.brivaza.lib.util.DateFormatter;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 免邮券
 */
public final class OrderInfo$Freepostcard implements Serializable {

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
        // Null or empty counts as 0. Other non-numeric text throws.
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
        // Shows both amounts as received, with no formatting. A missing field prints as "null".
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
        // The start time is parsed only so that a non-numeric value throws, even though only the
        // end date is shown.
        Long.parseLong(validStartTime);
        Long overTime = Long.parseLong(validEndTime);
        String timeStr = "有效期" + DateFormatter.formatMillisWithPattern(overTime * 1000, "yyyy.MM.dd");
        return timeStr;
    }

    /**
     * 是否仍在有效期内（截止日期不早于今天）
     * 
     * @return
     */
    public final boolean getTime2() {
        // Compares at day granularity. Both dates are formatted to yyyy.MM.dd and parsed back, so
        // time of day is dropped and a card ending today is still valid. A parse failure returns
        // false.
        boolean issave = false;
        Long.parseLong(validStartTime);
        Long overTime = Long.parseLong(validEndTime);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        System.out.println(sdf.format(new Date()));
        String endDay = DateFormatter.formatMillisWithPattern(overTime * 1000, "yyyy.MM.dd");
        String today = sdf.format(new Date());
        try {
            Date date = sdf.parse(endDay);
            Date date1 = sdf.parse(today);
            issave = date.getTime() >= date1.getTime();
        }
        catch (Exception e) {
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
        // Null or empty shows as "0", matching getUseLimitMoneyFloat.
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
