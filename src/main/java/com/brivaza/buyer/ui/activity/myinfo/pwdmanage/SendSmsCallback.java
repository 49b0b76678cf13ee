/*
 * Handles the reply to sending a verification SMS to the stored number in change and forget modes.
 * An error shows any server message and resets the send button so it can be tapped again. Success
 * shows the returned text, if it is not null.
 */
package com.brivaza.buyer.ui.activity.myinfo.pwdmanage;

import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

final class SendSmsCallback implements ResponseCallback<String> {
    final ValidatePhoneActivity activity;

    SendSmsCallback(final ValidatePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(final ApiResponse<String> response) {
        if (response.hasError()) {
            if (response.hasMessage()) {
                ToastUtils.showToast(activity, response.getMessage());
            }
            activity.sendSmsButton.reset();
        } else {
            final String data = response.getData();
            if (data != null) {
                ToastUtils.showToast(activity, data);
            }
        }
    }

}
