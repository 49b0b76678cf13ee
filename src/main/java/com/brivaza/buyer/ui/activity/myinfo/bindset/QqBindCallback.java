/*
 * Closes the loading dialog on every reply; only a successful reply selects the QQ switch, so
 * after an error the switch keeps its earlier state.
 */
package com.brivaza.buyer.ui.activity.myinfo.bindset;

import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * Reply to binding QQ: the QQ switch turns on.
 */
final class QqBindCallback implements ResponseCallback<String> {

    final BindSetActivity activity;

    QqBindCallback(BindSetActivity activity) {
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
        // Set only after the server confirms, so the switch follows the account's real binding.
        activity.qqCheckBox.setSelected(true);
    }
}
