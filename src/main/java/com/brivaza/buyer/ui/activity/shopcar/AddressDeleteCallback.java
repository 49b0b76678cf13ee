/*
 * Handles the server reply to deleting the address open in AddOrUpdateAddressActivity, reading and
 * changing that activity's fields directly. The progress dialog is closed first on every path. A
 * JSON body with result "1" closes the screen and hands the deleted address back to the caller,
 * while any other outcome leaves the screen open and shows a toast.
 */
package com.brivaza.buyer.ui.activity.shopcar;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

final class AddressDeleteCallback implements ResponseCallback<String> {

    final AddOrUpdateAddressActivity activity;

    AddressDeleteCallback(final AddOrUpdateAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ApiResponse<String> response) {
        activity.progressDialog.dismiss();
        if (response.hasError()) {
            if (response.hasMessage()) {
                activity.showToast(response.getMessage());
            }
        } else {
            String body = response.getData();
            // A null body ends handling silently, with only the dialog dismissed.
            if (body != null) {
                try {
                    JSONObject json = new JSONObject(body);
                    if ("1".equals(json.getString("result"))) {
                        activity.showToast("地址删除成功");
                        Intent intent = new Intent();
                        // The caller receives the deleted address under "address_obj" together
                        // with RESULT_OK.
                        intent.putExtra("address_obj", activity.address);
                        activity.setResult(Activity.RESULT_OK, intent);
                        activity.finish();
                    } else {
                        // If "message" is missing, optString returns an empty string, so the toast
                        // is blank.
                        activity.showToast(json.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    activity.showToast("地址删除失败");
                }

            }
        }
    }
}
