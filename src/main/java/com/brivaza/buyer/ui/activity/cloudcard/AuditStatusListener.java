package com.brivaza.buyer.ui.activity.cloudcard;

import android.view.View;

import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * Shows the WeChat sync audit state: "1" auditing, "3" failed (with the re-audit link); any other
 * state shows neither.
 */
final class AuditStatusListener implements ResponseCallback<String> {

	final CloudCardSetupActivity activity;

	AuditStatusListener(CloudCardSetupActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(ApiResponse<String> response) {
		if (response.hasError()) {
			return;
		}
		activity.auditState = response.getData();
		activity.auditingView.setVisibility("1".equals(activity.auditState) ? View.VISIBLE : View.GONE);
		activity.failLayout.setVisibility("3".equals(activity.auditState) ? View.VISIBLE : View.GONE);
	}
}
