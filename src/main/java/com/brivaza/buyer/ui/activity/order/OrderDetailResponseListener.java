/*
 * Handles the result of an order-detail request for OrderDetailActivity. On error it shows the
 * server message, if there is one, and then the page loader's default error. On success it stores
 * the order on the activity, parses its type, binds the views and reveals the content.
 */
package com.brivaza.buyer.ui.activity.order;

import com.brivaza.buyer.model.order.Order;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

final class OrderDetailResponseListener implements ResponseCallback<Order>
{
    final OrderDetailActivity activity;

    OrderDetailResponseListener(OrderDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResponse(ApiResponse<Order> response)
    {
        if (response.hasError())
        {
            if (response.hasMessage())
            {
                activity.showToast(response.getMessage());
            }
            activity.pageLoader.showDefaultError();
        }
        else
        {
            activity.order = response.getData();
            // parseType runs before bindOrder, so the views are filled from the parsed type.
            activity.order.parseType();
            OrderDetailActivity.bindOrder(activity);
            activity.pageLoader.showContent();
        }
    }
}
