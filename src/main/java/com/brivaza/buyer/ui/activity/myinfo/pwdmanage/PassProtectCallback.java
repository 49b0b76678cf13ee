/*
 * Chooses the next step from the passProtect entry of the pass-state reply. The value "1" closes
 * the screen and sends the set-password broadcast with "1". Any other value opens the screen for
 * setting password protection. An error or a null map also ends in the close and the "1"
 * broadcast.
 */
package com.brivaza.buyer.ui.activity.myinfo.pwdmanage;

import android.content.Intent;

import com.brivaza.buyer.ui.activity.shopcar.PayActivity;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.HashMap;

final class PassProtectCallback implements
        ResponseCallback<HashMap<String, String>> {
    final NewPayPasswordActivity activity;

    PassProtectCallback(final NewPayPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(final ApiResponse<HashMap<String, String>> response) {
        activity.closeProgressDialog();
        // On error the screen still finishes and the "1" broadcast is sent, so the flow
        // continues as if completed.
        if (response.hasError()) {
            activity.finish();
            PayActivity.sendSetPasswordBroadcast(activity, "1");
        } else {
            HashMap<String, String> data = response.getData();
            if (data != null) {
                // The equals check is on the literal, so a missing key gives null, makes retry
                // false and opens the protection screen, exactly like any value other than "1".
                boolean retry = "1".equals(data.get("passProtect"));
                if (!retry) {
                    final Intent intent = new Intent(activity,
                            SetPasswordProtectActivity.class);
                    activity.startActivity(intent);
                    activity.finish();
                } else {
                    activity.finish();
                    PayActivity.sendSetPasswordBroadcast(activity, "1");
                }
            } else {
                // A null map is reported with a toast before the same close-and-broadcast used for
                // "1".
                ToastUtils.showToast(activity, "返回数据为空");
                activity.finish();
                PayActivity.sendSetPasswordBroadcast(activity, "1");
            }
        }

    }

}
