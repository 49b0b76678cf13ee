/*
 * Holds a logistics tracking result that Gson fills from JSON: an error text, a carrier name and
 * tracking number, and the "data" array of LogisticsItem entries, each with a time, a context text
 * and a status. getStatus reads only the first entry, so the order of the data array decides which
 * status is shown.
 */
package com.brivaza.buyer.model.cloudstore.order;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 云分销物流详情bean
 *
 */
public class LogisticsInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * These three strings start as "" so a reply that omits error, invoice_name or invoice_no
     * leaves empty text rather than null.
     */
    private String error = "";
    @SerializedName("invoice_name")
    private String invoiceName = "";
    @SerializedName("invoice_no")
    private String invoiceNo = "";
    @SerializedName("data")
    private ArrayList<LogisticsItem> logisticsList;

    public String getError() {
        return error;
    }

    public String getInvoiceName() {
        return invoiceName;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public ArrayList<LogisticsItem> getLogisticsList() {
        return logisticsList;
    }

    public String getStatus() {
        // Returns "" when the data key was absent and the list stayed null, or when the array was
        // empty, e.g. "data": [].
        if (logisticsList == null || logisticsList.size() == 0) {
            return "";
        }
        return logisticsList.get(0).getStatus();
    }

    /**
     * 云分销物流详情单个detail信息bean
     *
     */
    public static class LogisticsItem implements Serializable {

        private static final long serialVersionUID = 1L;
        @SerializedName("time")
        private String time = "";
        @SerializedName("context")
        private String context = "";
        @SerializedName("status")
        private String status = "";

        /**
         * With this no-argument constructor the "" field defaults are kept for any key missing
         * from the JSON.
         */
        public LogisticsItem() {
            super();
        }

        public LogisticsItem(String time, String context, String status) {
            super();
            this.time = time;
            this.context = context;
            this.status = status;
        }

        public String getContext() {
            return context;
        }

        public String getStatus() {
            return status;
        }

        public String getTime() {
            return time;
        }
    }

}
