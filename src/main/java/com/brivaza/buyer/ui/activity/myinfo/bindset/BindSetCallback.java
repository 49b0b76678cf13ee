/*
 * Closes the loading dialog on every reply, then fills BindSetActivity's binding section from the
 * BindSet. The payload is stored in activity.bindSet before the null check, so a null payload
 * leaves that field null and the views unchanged.
 */
package com.brivaza.buyer.ui.activity.myinfo.bindset;

import android.text.TextUtils;

import com.brivaza.buyer.model.setting.BindSet;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * Shows the account's bindings: the bound phone (masked) and the QQ and WeChat switches.
 */
final class BindSetCallback implements ResponseCallback<BindSet> {

    final BindSetActivity activity;

    BindSetCallback(BindSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(ApiResponse<BindSet> response) {
        activity.loadingDialog.dismiss();
        if (response.hasError()) {
            if (response.hasMessage()) {
                activity.showToast(response.getMessage());
            }
            return;
        }
        activity.bindSet = response.getData();
        if (activity.bindSet == null) {
            return;
        }
        String phone = activity.bindSet.getPhoneMob();
        // Masks only an 11-digit number, keeping the first 3 and last 4 digits: 12345678901 shows
        // as 123****8901. An unbound account or any other length shows 未绑定.
        if (activity.bindSet.isBindMobile() && !TextUtils.isEmpty(phone) && phone.length() == 11) {
            activity.phoneBindText.setText(phone.substring(0, 3) + "****" + phone.substring(7));
        } else {
            activity.phoneBindText.setText("未绑定");
        }
        activity.qqCheckBox.setSelected(activity.bindSet.isBindQQ());
        activity.wxCheckBox.setSelected(activity.bindSet.isBindWeChat());
    }
}
