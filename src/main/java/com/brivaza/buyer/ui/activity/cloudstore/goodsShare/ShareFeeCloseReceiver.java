package com.brivaza.buyer.ui.activity.cloudstore.goodsShare;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * After a paid service the fee page closes, telling the share page to load the service again.
 */
final class ShareFeeCloseReceiver extends BroadcastReceiver {
	final ShareFeeActivity activity;

	ShareFeeCloseReceiver(ShareFeeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
