/*
 * Handles the logistics query reply. On error it toasts the message, if any, and switches the page
 * loader to its default error view. On success it stores the data on the activity, binds it, and
 * shows the content.
 */
package com.brivaza.buyer.ui.activity.order;

import com.brivaza.buyer.model.order.OrderLogistics;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

final class LogisticsResponseListener implements ResponseCallback<OrderLogistics> {

    final OrderLogisticsActivity activity;

    LogisticsResponseListener(OrderLogisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ApiResponse<OrderLogistics> response) {
        if (response.hasError()) {

            if (response.hasMessage()) {
                this.activity.showToast(response.getMessage());
            }
            this.activity.pageLoader.showDefaultError();
            return;
        }

        // The data must be stored first, because bindLogistics is handed only the activity.
        this.activity.logistics = response.getData();

        OrderLogisticsActivity.bindLogistics(this.activity);

        this.activity.pageLoader.showContent();
        return;
    }
}
