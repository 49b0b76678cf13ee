/*
 * Fills CloudCardUserDetailsActivity's views from one customer record. An error reply shows the
 * server message if there is one and changes nothing, and a null record is ignored.
 */
package com.brivaza.buyer.ui.activity.cloudcard;

import android.text.TextUtils;

import com.brivaza.buyer.model.cloudcard_info.CloudCardUserInfo;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;
import com.brivaza.sellerbuyer.util.ImageLoader2;

/**
 * Fills the customer's details and card. The card view keeps the details as its tag for
 * CardViewClickListener.
 */
final class UserDetailsListener implements ResponseCallback<CloudCardUserInfo> {

	final CloudCardUserDetailsActivity activity;

	UserDetailsListener(CloudCardUserDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(ApiResponse<CloudCardUserInfo> response) {
		if (response.hasError()) {
			if (response.hasMessage()) {
				activity.showToast(response.getMessage());
			}
			return;
		}
		CloudCardUserInfo info = response.getData();
		if (info == null) {
			return;
		}
		// Set before the card is bound, so that CardViewClickListener finds the record on the card
		// view.
		activity.cardView.setTag(info);
		// A null store name is shown as an empty string rather than passed on as null.
		activity.cardView.bind(info.getStore_name() == null ? "" : info.getStore_name(), info.getDiscount(),
				info.getCard_name(), info.getCard_sn());
		activity.cardView.setLevelFromString(info.getLevel());
		ImageLoader2.displayImage(info.getPortrait(), activity.avatarView);
		// Falls back to the nickname when the customer name is null or empty.
		activity.nameView.setText(TextUtils.isEmpty(info.getCustomer_name()) ? info.getNickname() : info.getCustomer_name());
		activity.sourceView.setText(info.getResource());
		activity.cardNameView.setText(info.getCard_name());
		activity.phoneView.setText(info.getPhone_mob());
		// Joins region and address with a space: region "A" and address "B" give "A B", and a null
		// region gives just the address.
		activity.addressView.setText((info.getRegion_name() == null ? "" : info.getRegion_name() + " ")
				+ (info.getAddress() == null ? "" : info.getAddress()));
	}
}
