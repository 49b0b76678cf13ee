/*
 * Handler for AddImpressionActivity that refreshes its image adapter on message code 1 and ignores
 * other codes.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.os.Handler;
import android.os.Message;

final class ImpressionHandler extends Handler {

	final AddImpressionActivity activity;

	ImpressionHandler(AddImpressionActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.imageAdapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
