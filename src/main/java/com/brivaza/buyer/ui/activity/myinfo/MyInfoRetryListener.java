/*
 * Retry from the profile error view reloads user info when a session exists, and otherwise sends
 * the user to login first.
 */
package com.brivaza.buyer.ui.activity.myinfo;

import com.brivaza.buyer.AccountManager;
import com.brivaza.sellerbuyer.ui.RetryCallback;

final class MyInfoRetryListener implements RetryCallback { final MyInfoActivity activity;

	MyInfoRetryListener(MyInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRetry() {
		if (activity.appSession.isLoggedIn()) {
			activity.loadUserInfo();
		} else {
			AccountManager.startLoginForResult(activity);
		}
	}
}
