package com.brivaza.buyer.ui.activity.cloudstore.order_manger;

import com.brivaza.lib.app.NonProguard;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

class SendGoodsActivity$Info implements NonProguard, Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("order_id")
    private String orderId;
    @SerializedName("invoice_name")
    private String invoiceName;
    @SerializedName("invoice_no")
    private String invoiceNo;

    SendGoodsActivity$Info(String orderId, String invoiceName, String invoiceNo) {
        this.orderId = orderId;
        this.invoiceName = invoiceName;
        this.invoiceNo = invoiceNo;
    }
}
