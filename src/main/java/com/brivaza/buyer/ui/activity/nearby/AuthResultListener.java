/*
 * Receives the map SDK's key authorization result for NaviActivity; a nonzero status puts a
 * key-verification-failure prefix on the message.
 */
package com.brivaza.buyer.ui.activity.nearby;

import com.baidu.lbsapi.auth.LBSAuthManagerListener;

final class AuthResultListener implements LBSAuthManagerListener {
	final NaviActivity activity;

	AuthResultListener(NaviActivity naviActivity) {
		this.activity = naviActivity;
	}

	@Override
	public final void onAuthResult(int status, String message) {
		if (status != 0){
			message = "key校验失败, " + message;
		}
	}
}
