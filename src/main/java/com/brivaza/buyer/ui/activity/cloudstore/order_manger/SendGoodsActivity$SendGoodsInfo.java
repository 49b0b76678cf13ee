package com.brivaza.buyer.ui.activity.cloudstore.order_manger;

import com.brivaza.lib.app.NonProguard;

import java.io.Serializable;

class SendGoodsActivity$SendGoodsInfo implements NonProguard, Serializable {
    private static final long serialVersionUID = 1L;

    private SendGoodsActivity$Info info;

    /**
     * is_use_cloud_card is not stored, so Gson writes only the "info" object.
     */
    public SendGoodsActivity$SendGoodsInfo(SendGoodsActivity$Info info, String is_use_cloud_card) {
        this.info = info;
    }
}
