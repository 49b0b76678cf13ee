/*
 * Handles the customer update answer. On an error it shows the server message, or a fallback text,
 * and keeps the page open. On success it returns result code 50 with "notify_refresh" set to true
 * and closes; 50 is also the request code EditClickListener uses.
 */
package com.brivaza.buyer.ui.activity.cloudstore.customer_manager;

import android.content.Intent;

import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * Saved changes close the edit page, telling the details page to reload (result 50).
 */
final class UpdateInfoCallback implements ResponseCallback<String> {
    final EditCustomerDataActivity activity;

    UpdateInfoCallback(EditCustomerDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ApiResponse<String> response) {
        if (response.hasError()) {
            activity.showToast(response.hasMessage() ? response.getMessage() : "保存失败，请重试");
            return;
        }
        activity.showToast("保存成功");
        Intent data = new Intent();
        data.putExtra("notify_refresh", true);
        activity.setResult(50, data);
        activity.finish();
    }
}
