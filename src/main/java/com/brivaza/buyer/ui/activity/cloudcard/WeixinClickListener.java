package com.brivaza.buyer.ui.activity.cloudcard;

import android.view.View;

/**
 * The WeChat sync entry queries the sync audit state again.
 */
final class WeixinClickListener implements View.OnClickListener {

	final CloudCardSetupActivity activity;

	WeixinClickListener(CloudCardSetupActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.loadAuditStatus();
	}
}
