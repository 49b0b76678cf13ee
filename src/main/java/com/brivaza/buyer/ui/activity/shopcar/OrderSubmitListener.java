/*
 * Handles the order-submission reply. It closes the progress dialog first. An error shows the
 * server message, and a body of "false" or malformed JSON shows the submit-error toast. Success
 * opens PayActivity for the returned order ids, sets RESULT_OK and finishes this screen.
 */
package com.brivaza.buyer.ui.activity.shopcar;

import android.app.Activity;
import android.content.Intent;

import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class OrderSubmitListener implements ResponseCallback<String> {
    final SettleAccountsActivity activity;

    OrderSubmitListener(final SettleAccountsActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onResponse(ApiResponse<String> response) {
        activity.progressDialog.dismiss();
        if (response.hasError()) {
            if (response.hasMessage()) {
                activity.showToast(response.getMessage());
            }
        } else {
            String json = response.getData();
            // A successful response with null data does nothing beyond closing the dialog.
            if (json != null) {
                try {
                    if ("false".equals(json)) {
                        ToastUtils.showToast(activity, "订单提交出错");
                    } else {
                        // For a body such as {"order_ids":"12,13"}, PayActivity starts with
                        // "12,13" and zero fee and amount. A missing order_ids key throws
                        // JSONException and is caught below.
                        JSONObject jsonObject = new JSONObject(json);
                        String orderIds = jsonObject.getString("order_ids");
                        Intent intent = PayActivity.createIntent(activity, orderIds, 0.0, 0.0);
                        activity.startActivity(intent);
                        // RESULT_OK is set before finish so the calling activity receives it.
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    }
                } catch (JSONException e) {
                    // A malformed body is logged and reported as a failed submission; the user stays
                    // on this screen.
                    e.printStackTrace();
                    ToastUtils.showToast(activity, "订单提交出错");
                }
            }
        }
    }
}
