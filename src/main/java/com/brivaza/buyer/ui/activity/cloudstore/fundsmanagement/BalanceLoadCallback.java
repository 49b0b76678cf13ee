/*
 * Handles the balance answer through the activity's page helper. An error switches to the error
 * page with the server message or the default text. On success it stores the data in balance,
 * draws it with showBalance and only then shows the content.
 */
package com.brivaza.buyer.ui.activity.cloudstore.fundsmanagement;

import com.brivaza.buyer.model.cloudstore.fundmanager.BalanceJson;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * Shows the loaded balance, or the error page.
 */
final class BalanceLoadCallback implements ResponseCallback<BalanceJson> {
    final CloudBalanceActivity activity;

    BalanceLoadCallback(CloudBalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ApiResponse<BalanceJson> response) {
        if (response.hasError()) {
            if (response.hasMessage()) {
                activity.pageHelper.showError(response.getMessage());
            } else {
                activity.pageHelper.showDefaultError();
            }
            return;
        }
        activity.balance = response.getData();
        CloudBalanceActivity.showBalance(activity, activity.balance);
        activity.pageHelper.showContent();
    }
}
