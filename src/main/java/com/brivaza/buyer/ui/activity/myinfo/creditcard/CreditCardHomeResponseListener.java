/*
 * Applies the credit card home data to the auto-pay switch on the settings screen. Only the
 * switch's background drawable is changed, not its checked state. An error response shows the
 * server message when there is one, and a missing payload shows a data error toast.
 */
package com.brivaza.buyer.ui.activity.myinfo.creditcard;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.creditcard.CreditCardHome;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * Listener for get credit cart home response.
 */
final class CreditCardHomeResponseListener implements ResponseCallback<CreditCardHome> {

    final CreditCardSettingActivity activity;

    CreditCardHomeResponseListener(CreditCardSettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void onResponse(ApiResponse<CreditCardHome> response) {
        if (response.hasError()) {
            if (response.hasMessage()) {
                ToastUtils.showToast(activity, response.getMessage());
            }
        } else {
            CreditCardHome data = response.getData();
            if (data == null) {
                ToastUtils.showToast(activity, "数据错误!");
            } else {
                // Only a status of exactly 1 shows the switch as on; 0 or any other value shows it
                // as off.
                if (data.getStatus() == 1) {
                    activity.autoPayCheckBox.setBackgroundResource(R.drawable.control_on);
                } else {
                    activity.autoPayCheckBox.setBackgroundResource(R.drawable.control_off);
                }
            }
        }
    }
}
