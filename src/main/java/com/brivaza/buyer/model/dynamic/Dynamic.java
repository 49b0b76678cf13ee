/*
 * Holds one feed entry about a store: when it was added, its text, a goods list, store details and
 * two yes/no flags kept as the strings the data carries, where "1" means yes. The display time is
 * built lazily by getFormattedAddTimeString and cached in formattedTimeString. setAddTime clears
 * that cache, so a changed time is always formatted again. The class is Serializable, so instances
 * can be passed whole, with any cached string included.
 */
package com.brivaza.buyer.model.dynamic;

import com.brivaza.buyer.model.market.Goods;
import com.brivaza.buyer.util.DateFormatter;
import com.brivaza.lib.util.LogUtils;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class Dynamic implements Serializable {

    /**
     * Codes compared against getType; TYPE_HOT_SHOP and TYPE_WATCH_NEW share the value 1, so a
     * type of 1 matches both.
     */
    public static final int TYPE_HOT_SHOP = 1;
    public static final int TYPE_HOT_STYLE = 2;
    public static final int TYPE_WATCH_ENTITY = 5;
    public static final int TYPE_WATCH_NEW = 1;
    public static final int TYPE_WATCH_ENTERPRISE = 4;
    public static final int TYPE_WATCH_PRIVILEGE = 7;
    /**
     * Kept fixed so stored or passed instances still deserialize after fields change.
     */
    private static final long serialVersionUID = -7010304863040999619L;
    /**
     * Seconds since the epoch, because the formatter multiplies it by 1000 to get milliseconds.
     */
    private long addTime;
    private String description;
    /**
     * Cached result of getFormattedAddTimeString; null means it must be rebuilt on the next call.
     */
    private String formattedTimeString;
    private int goodsCount;
    private List<Goods> goodsList;
    private String isBaoXiao;
    /**
     * Raw flag read by isFocus, which treats only "1" as true.
     */
    private String isFocus;
    private String marketAddress;
    private String marketDistance;
    private int storeId;
    private String storeImage;
    private String storeName;
    private int type;

    public long getAddTime() {
        return this.addTime;
    }

    public String getDescription() {
        return this.description;
    }

    /**
     * Shows only hour and minute for entries from the current calendar day, and month, day, hour
     * and minute otherwise, then reuses that string until setAddTime runs.
     */
    public String getFormattedAddTimeString() {
        if (formattedTimeString == null) {
            // Seconds to milliseconds, e.g. 1500000000 becomes 1500000000000.
            Date time = new Date(getAddTime() * 1000);
            LogUtils.info("DateUtil", "time:%s", DateFormatter.formatWithPattern(time, "yy-MM-dd HH:mm:ss"));
            Calendar current = Calendar.getInstance();
            // Despite its name, this calendar holds the entry's own time, not the current date.
            Calendar today = Calendar.getInstance();
            today.setTime(time);
            String pattern = "HH:mm";
            // Only the day of month is compared here, so the year and month checks below are
            // needed to make it mean the same date. For example, the 5th of last month gives
            // dayDiff 0 but a different month, so the longer pattern is used.
            int dayDiff = Math.abs(current.get(Calendar.DAY_OF_MONTH) -
                    today.get(Calendar.DAY_OF_MONTH));
            if (!(current.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
                    current.get(Calendar.MONTH) == today.get(Calendar.MONTH) &&
                    dayDiff == 0)) {
                pattern = "MM月dd日 HH:mm";
            }
            formattedTimeString = DateFormatter.formatWithPattern(time, pattern);
        }
        return formattedTimeString;
    }

    public int getGoodsCount() {
        return this.goodsCount;
    }

    public List<Goods> getGoodsList() {
        return this.goodsList;
    }

    public String getIsFocus() {
        return this.isFocus;
    }

    public String getMarketAddress() {
        return this.marketAddress;
    }

    public String getMarketDistance() {
        return this.marketDistance;
    }

    public int getStoreId() {
        return this.storeId;
    }

    public String getStoreImage() {
        return this.storeImage;
    }

    public String getStoreName() {
        return this.storeName;
    }

    public int getType() {
        return this.type;
    }

    /**
     * True only when the raw field is exactly "1"; null or any other value gives false.
     */
    public Boolean isBaoXiao() {
        return "1".equals(isBaoXiao);
    }

    public boolean isFocus() {
        return "1".equals(this.isFocus);
    }

    public void setAddTime(long addTime) {
        // Clears the cached string so the next read formats the new time.
        this.formattedTimeString = null;
        this.addTime = addTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    public void setGoodsList(List<Goods> goodsList) {
        this.goodsList = goodsList;
    }

    public void setIsFocus(String isFocus) {
        this.isFocus = isFocus;
    }

    public void setMarketAddress(String marketAddress) {
        this.marketAddress = marketAddress;
    }

    public void setMarketDistance(String marketDistance) {
        this.marketDistance = marketDistance;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public void setStoreImage(String storeImage) {
        this.storeImage = storeImage;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setType(int type) {
        this.type = type;
    }
}
