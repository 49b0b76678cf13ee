/*
 * Handles the send-card answer. An error shows the server message, or a fixed fallback text, and
 * leaves the page open to try again. Success shows a toast, sets RESULT_OK with no data and closes
 * the activity.
 */
package com.brivaza.buyer.ui.activity.cloudstore.customer_manager;

import android.app.Activity;

import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * Cards sent: the chooser closes with RESULT_OK.
 */
final class SendCardCallback implements ResponseCallback<String> {
    final CustomeManagerActivity activity;

    SendCardCallback(CustomeManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ApiResponse<String> response) {
        if (response.hasError()) {
            activity.showToast(response.hasMessage() ? response.getMessage() : "发送失败，请重试");
            return;
        }
        activity.showToast("发送成功");
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
