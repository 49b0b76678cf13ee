/*
 * Fills the customer details page for a cloud card member from the details answer. It stores the
 * data in userDetails, which CardClickListener reads, and the phone in phoneNumber, then shows the
 * order line and the member's card view. On an error or empty data it only shows the message, if
 * there is one.
 */
package com.brivaza.buyer.ui.activity.cloudstore.customer_manager;

import android.view.View;

import com.brivaza.buyer.model.cloudstore.customer_manager.cloud_user.CloudUserDetails;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * Shows a cloud card member: name, remark name, phone, address, orders and the member's card.
 */
final class DetailsCallback implements ResponseCallback<CloudUserDetails> {
    final CustomDetailsActivity activity;

    DetailsCallback(CustomDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ApiResponse<CloudUserDetails> response) {
        if (response.hasError() || response.getData() == null) {
            if (response.hasMessage()) {
                activity.showToast(response.getMessage());
            }
            return;
        }
        CloudUserDetails user = response.getData();
        activity.userDetails = user;
        activity.nameView.setText(user.getCustomer_name());
        activity.markedNameView.setText(user.getNickname());
        activity.phoneNumber = user.getPhone_mob();
        activity.phoneView.setText(user.getPhone_mob());
        // Region and address are joined with one space into a single text.
        CustomDetailsActivity.showAddress(activity, user.getRegion_name() + " " + user.getAddress());
        activity.orderAmountLayout.setVisibility(View.VISIBLE);
        activity.orderLineView.setVisibility(View.VISIBLE);
        // The order count and subtotal are inserted as strings; for example, 3 and 120.00 give
        // "共3笔，￥120.00".
        activity.amountView.setText(String.format("共%s笔，￥%s", user.getOrder_nums(), user.getSubtotal()));
        // The card view is made visible only here, so it stays hidden until a member's details
        // load.
        activity.cardView.setVisibility(View.VISIBLE);
        activity.cardView.setLevelFromString(user.getLevel());
        activity.cardView.bind(user.getStore_name(), user.getDiscount(), user.getCard_name(), user.getCard_sn());
    }
}
