/*
 * Handles the server reply to saving a new or edited address in AddOrUpdateAddressActivity. On
 * success it shows a toast, sets RESULT_OK with no data and finishes the activity. A server error
 * shows its message when one is present.
 */
package com.brivaza.buyer.ui.activity.shopcar;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * 保存或者更新地址信息时，回调类
 */
final class AddressSaveCallback implements ResponseCallback<String> {
    
    final AddOrUpdateAddressActivity activity;
    
    AddressSaveCallback(final AddOrUpdateAddressActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onResponse(ApiResponse<String> response) {
        // This runs before any branch, so the dialog is closed whatever the reply contains.
        activity.progressDialog.dismiss();
        if(response.hasError()) {
            if(response.hasMessage()) {
                activity.showToast(response.getMessage());
            }
        } else {
            try {
                JSONObject json = new JSONObject(response.getData());
                String result = json.getString("result");
                // Only result "1" counts as success: it sets RESULT_OK and closes the screen. A
                // missing key or bad body throws JSONException, which is reported as a failure.
                if (result != null && "1".equals(result)) {
                    activity.showToast("操作成功");
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                } else {
                    // Any other result shows the same generic failure toast; the server's
                    // "message" field is not read.
                    activity.showToast("操作失败");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                activity.showToast("操作失败");
            }
        }
    }
    
}
