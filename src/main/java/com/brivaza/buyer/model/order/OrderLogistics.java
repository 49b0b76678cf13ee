/*
 * Holds shipment tracking for an order: carrier, tracking number, the shipped goods and a list of
 * tracking events. Each event can report whether it records a delivery by searching its status or
 * text for the words for signed for or received.
 */
package com.brivaza.buyer.model.order;

import com.brivaza.buyer.model.market.Goods;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class OrderLogistics {

    private int orderId;
    private String trackingNumber;
    private String logisticsCompany;
    private String totalCount;
    private ArrayList<Goods> goodsList;
    private ArrayList<LogisticsInformation> logisticsInformation;

    public ArrayList<Goods> getGoodsList() {
        if (goodsList == null) {
            goodsList = new ArrayList<Goods>();
        }
        return goodsList;
    }

    public String getLogisticsCompany() {
        return logisticsCompany;
    }

    /**
     * Unlike getGoodsList(), this returns null when no events were sent, so callers must check.
     */
    public ArrayList<LogisticsInformation> getLogisticsInformation() {
        return logisticsInformation;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public String getTrackingNumber() {
        return trackingNumber;
    }

    public static class LogisticsInformation {

        private String time;
        /**
         * Gson reads the JSON key "context" into this field.
         */
        @SerializedName("context")
        private String content;
        private String status;

        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }

        /**
         * Because .* wraps the group and matches() needs the whole string, any text containing
         * either keyword matches. With flags 0, the dot does not cross line breaks, so a keyword
         * on a later line of multi-line text does not match.
         */
        private final static Pattern PATTERN = Pattern.compile(".*(?:签收|收件).*", 0);

        /**
         * True if either field mentions a keyword; null fields are skipped. For example, a null
         * status with content containing 签收 gives true.
         */
        public boolean isReceived() {
            return (status != null && PATTERN.matcher(status).matches())
                    || (content != null && PATTERN.matcher(content).matches());
        }

    }

}
