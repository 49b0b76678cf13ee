/*
 * Receives a credit card order's details, closes the loading dialog, stores the details on the
 * activity and renders them. On error it toasts the response message.
 */
package com.brivaza.buyer.ui.activity.myinfo.creditcard;

import com.brivaza.buyer.model.creditcard.CreditCradDetail;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * Response listener when get orderDetail
 */
final class OrderDetailResponseListener implements ResponseCallback<CreditCradDetail> {

    final CreditCardOrderDetail activity;

    OrderDetailResponseListener(CreditCardOrderDetail creditCardOrderDetail) {
        this.activity = creditCardOrderDetail;
    }

    @Override
    public final void onResponse(ApiResponse<CreditCradDetail> response) {
        activity.loadingDialog.dismiss();
        if (response.hasError()) {
            // This branch does not check hasMessage first, unlike the other listeners in this
            // package.
            ToastUtils.showToast(activity, response.getMessage());
        } else {
            // The stored value is whatever getData returns, null included, and the same value is
            // then passed to showOrderDetail.
            activity.orderDetail = response.getData();
            activity.showOrderDetail(activity.orderDetail);
        }
    }
}
