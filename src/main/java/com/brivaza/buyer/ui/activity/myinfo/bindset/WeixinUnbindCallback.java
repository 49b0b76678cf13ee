/*
 * Closes the loading dialog on every reply; only a successful reply deselects the WeChat switch,
 * and an error leaves it selected.
 */
package com.brivaza.buyer.ui.activity.myinfo.bindset;

import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * Reply to unbinding WeChat: the WeChat switch turns off.
 */
final class WeixinUnbindCallback implements ResponseCallback<String> {

    final BindSetActivity activity;

    WeixinUnbindCallback(BindSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(ApiResponse<String> response) {
        activity.loadingDialog.dismiss();
        if (response.hasError()) {
            if (response.hasMessage()) {
                activity.showToast(response.getMessage());
            }
            return;
        }
        // Cleared only after the server confirms the unbinding, so the switch matches the account.
        activity.wxCheckBox.setSelected(false);
    }
}
