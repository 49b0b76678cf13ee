/*
 * Opens the user list for the card level held in the clicked view's tag, a CloudCardUserInfo that
 * UserDetailsListener stores there.
 */
package com.brivaza.buyer.ui.activity.cloudcard;

import android.content.Intent;
import android.view.View;

import com.brivaza.buyer.model.cloudcard_info.CloudCardUserInfo;

/**
 * A tap on the customer's card lists everyone who took that card level.
 */
final class CardViewClickListener implements View.OnClickListener {

	final CloudCardUserDetailsActivity activity;

	CardViewClickListener(CloudCardUserDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Object tag = v.getTag();
		// Until the details arrive the tag is unset and null fails instanceof, so a tap does
		// nothing.
		if (tag instanceof CloudCardUserInfo) {
			CloudCardUserInfo info = (CloudCardUserInfo) tag;
			Intent intent = new Intent(activity, CloudCardUserListActivity.class);
			intent.putExtra("cceId", info.getCce_id());
			// The store id is forwarded from this screen's own "store_id" extra under the key
			// "storeId".
			intent.putExtra("storeId", activity.getIntent().getStringExtra("store_id"));
			activity.startActivity(intent);
		}
	}
}
