/*
 * Receives the navigation SDK's key-verification outcome for NaviActivity; both the failure and
 * success callbacks are empty and change nothing.
 */
package com.brivaza.buyer.ui.activity.nearby;

import com.baidu.navisdk.util.verify.BNKeyVerifyListener;

final class KeyVerifyListener implements BNKeyVerifyListener {
	final NaviActivity activity;

	KeyVerifyListener(NaviActivity naviActivity) {
		this.activity = naviActivity;
	}

	@Override
	public final void onVerifyFailed(int errorCode, String message) {
	}

	@Override
	public final void onVerifySucc() {
	}
}
