/*
 * Holds a user's share-service state from Gson and answers whether sharing is still allowed.
 * canShare combines three checks: isPay reads the paid flag, isTimeUp compares today's date with
 * the end date from end_time, and hasRemain subtracts used times from total times. Because &&
 * binds tighter than ||, remaining times allow sharing even on a paid plan that has expired.
 * Numeric fields arrive as text and count as 0 when they are empty or not all digits.
 */
package com.brivaza.buyer.model.cloudstore.mutishare;

import android.text.TextUtils;

import com.brivaza.lib.util.DateFormatter;
import com.brivaza.lib.util.BackClickListener;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 多场景分享
 * 买家服务个人信息
 *
 */
public class UserServiceInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    @SerializedName("st_id")
    private String stId = "";   // 服务ID（id）
    @SerializedName("totle_times")
    private String totleTimes = "";
    @SerializedName("used_times")
    private String usedTimes = "";  // 已经分享次数
    @SerializedName("is_pay")
    private String isPay = "";  // 1：付费模式
    @SerializedName("end_time")
    private String endTime = "";
    @SerializedName("kefu_phone")
    private String kefuPhone = "";  // 用于客服电话
    @SerializedName("msg")
    private String msg = "";    // 用于文案显示

    /**
     * 使用情况是否能够分享
     */
    public boolean canShare() {
        // 付费情况下，只有在时间到了，而且没有剩余量，才算用完
        // 非付费情况下，只要有次数，就能分享，不管时间到不到
        return isPay() && !isTimeUp() || hasRemain();
    }

    public Long getEndTime() {
        // end_time is in seconds and is multiplied by 1000 to get milliseconds, so "60" becomes
        // 60000. Empty text, or text containing any non-digit character such as "-5", gives 0.
        // isTimeUp then treats 0 as an end date already in the past.
        return (!TextUtils.isEmpty(endTime) && TextUtils.isDigitsOnly(endTime)) ? (Long.valueOf(endTime) * 1000) : 0L;
    }

    public String getKefuPhone() {
        return kefuPhone;
    }

    public String getMsg() {
        return msg;
    }

    public String getStId() {
        return stId;
    }

    public String getTotleTimes() {
        return totleTimes;
    }

    public String getUsedTimes() {
        return usedTimes;
    }

    public boolean hasRemain() {
        // Example: total "10" and used "3" give 7 > 0, so the result is true. When used equals or
        // exceeds total the result is false. Empty or non-digit text on either side counts as 0.
        int total = !TextUtils.isEmpty(totleTimes) && TextUtils.isDigitsOnly(totleTimes) ? Integer.valueOf(totleTimes) : 0;
        int used = !TextUtils.isEmpty(usedTimes) && TextUtils.isDigitsOnly(usedTimes) ? Integer.valueOf(usedTimes) : 0;
        return total - used > 0;
    }

    /**
     * 是否是付费模式
     *
     * @return 是为true
     */
    public boolean isPay() {
        // Only exactly "1" means paid mode; empty, null or any other text means free mode.
        return "1".equals(isPay);
    }

    /**
     * 使用时间是否用完(当前时间 是否超过了 可使用的结束时间)
     */
    public boolean isTimeUp() {
        // 可使用到的时间
        String end = DateFormatter.formatMillisWithPattern(getEndTime(), "yyyy-MM-dd");
        // 当前时间
        String today = DateFormatter.formatMillisWithPattern(System.currentTimeMillis(), "yyyy-MM-dd");
        // Both times pass through the same DateFormatter format and calendar parse, so they are
        // compared only at that format's precision. Equal values do not count as time up.
        if (BackClickListener.toCalendar(today).getTimeInMillis() > BackClickListener.toCalendar(end).getTimeInMillis()) {
            return true;
        }
        return false;
    }
}
