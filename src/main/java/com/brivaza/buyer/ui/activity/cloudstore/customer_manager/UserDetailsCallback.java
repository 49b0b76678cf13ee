/*
 * Fills the details page for a customer from the details answer. It stores the data in details,
 * which EditClickListener passes on, and the phone in phoneNumber. It sets the name, remark name,
 * phone, joined address and order summary, and shows the order views. On an error or empty data
 * only the message, if there is one, appears and the old values stay.
 */
package com.brivaza.buyer.ui.activity.cloudstore.customer_manager;

import android.view.View;

import com.brivaza.buyer.model.cloudstore.customer_manager.CustomerDetails;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * Shows a customer: name, remark name, phone, address and orders.
 */
final class UserDetailsCallback implements ResponseCallback<CustomerDetails> {
    final CustomDetailsActivity activity;

    UserDetailsCallback(CustomDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ApiResponse<CustomerDetails> response) {
        if (response.hasError() || response.getData() == null) {
            if (response.hasMessage()) {
                activity.showToast(response.getMessage());
            }
            return;
        }
        CustomerDetails customer = response.getData();
        activity.details = customer;
        activity.nameView.setText(customer.getCustomer_name());
        activity.markedNameView.setText(customer.getNickname());
        activity.phoneNumber = customer.getPhone_mob();
        activity.phoneView.setText(customer.getPhone_mob());
        CustomDetailsActivity.showAddress(activity, customer.getRegion_name() + " " + customer.getAddress());
        activity.orderAmountLayout.setVisibility(View.VISIBLE);
        activity.orderLineView.setVisibility(View.VISIBLE);
        // For example, 0 orders and a subtotal of 0 give "共0笔，￥0".
        activity.amountView.setText(String.format("共%s笔，￥%s", customer.getOrder_nums(), customer.getSubtotal()));
    }
}
