/*
 * Handles the reply to the pass-protect check that PhoneVerifyCallback sends with the ID number in
 * forget mode. The dialog closes first. An error shows any server message. Success shows the
 * returned text as a toast, opens the new payment password screen and finishes this one.
 */
package com.brivaza.buyer.ui.activity.myinfo.pwdmanage;

import android.content.Intent;

import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

final class NewPayPasswordCallback implements ResponseCallback<String> {
    final ValidatePhoneActivity activity;

    NewPayPasswordCallback(final ValidatePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(final ApiResponse<String> response) {
        activity.closeProgressDialog();
        if (response.hasError()) {
            if (response.hasMessage()) {
                ToastUtils.showToast(activity, response.getMessage());
            }
        } else {
            final String data = response.getData();
            ToastUtils.showToast(activity, data);
            activity.startActivity(new Intent(activity,
                    NewPayPasswordActivity.class));
            activity.finish();
        }
    }

}
