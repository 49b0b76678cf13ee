/*
 * Handles the check of whether a typed number may be bound, made before a code is sent in add
 * mode. Data "0" lets the flow go on: the send time is recorded and a code request follows with
 * SendCodeCallback. An error or any other value resets the send button so the user can try again.
 */
package com.brivaza.buyer.ui.activity.myinfo.pwdmanage;

import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

final class CheckPhoneCallback implements ResponseCallback<String> {
    final ValidatePhoneActivity activity;
    CheckPhoneCallback(ValidatePhoneActivity activity){
        this.activity = activity;
    }
    @Override
    public final void onResponse(final ApiResponse<String> response) {
        if (response.hasError()) {
            if (response.hasMessage()) {
                ToastUtils.showToast(activity, response.getMessage());
            }
            activity.sendSmsButton.reset();
        } else if ("0".equals(response.getData())) {
            final String number = activity.phoneInput.getText().toString();
            // Recording the time before the request lets a recreated screen resume the 60-second
            // countdown from UserPrefs.
            activity.recordSendTime(System.currentTimeMillis());
            activity.phoneApi.createCaptcha(number, new SendCodeCallback(activity));
        } else {
            ToastUtils.showToast(activity, "该手机号已经被其他示例帐号绑定");
            activity.sendSmsButton.reset();
        }
    }

}
