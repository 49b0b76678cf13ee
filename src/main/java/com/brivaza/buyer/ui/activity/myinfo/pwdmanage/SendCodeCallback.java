/*
 * Handles the reply to requesting a code for a new number in add mode. An error shows any server
 * message and resets the send button. Data other than "1" shows the response message but leaves
 * the countdown running. Data "1" needs no action.
 */
package com.brivaza.buyer.ui.activity.myinfo.pwdmanage;

import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

final class SendCodeCallback implements ResponseCallback<String> {
    final ValidatePhoneActivity activity;
    SendCodeCallback(final ValidatePhoneActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onResponse(final ApiResponse<String> response) {
        if (response.hasError()) {
            if (response.hasMessage()) {
                ToastUtils.showToast(activity, response.getMessage());
            }
            activity.sendSmsButton.reset();
        } else if (!"1".equals(response.getData())) {
            ToastUtils.showToast(activity, response.getMessage());
        }
    }

}
