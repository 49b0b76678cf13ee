/*
 * Turns the phone-binding reply into one of two outcomes: the form stays open, with a toast only
 * when the server sent a message, or the flow moves on.
 */
package com.brivaza.buyer.ui.activity.myinfo.bindset;

import android.content.Intent;

import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * Reply to binding the phone: success shows the bound screen and closes this one.
 */
final class BindPhoneCallback implements ResponseCallback<String> {

    final BindPhoneActivity activity;

    BindPhoneCallback(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(ApiResponse<String> response) {
        if (response.hasError()) {
            if (response.hasMessage()) {
                ToastUtils.showToast(activity, response.getMessage());
            }
            return;
        }
        // finish() after the start keeps this form out of the back stack, so Back from the success
        // screen does not return to it.
        activity.startActivity(new Intent(activity, BindPhoneSucced.class));
        activity.finish();
    }
}
