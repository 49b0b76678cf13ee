package com.brivaza.buyer.testing;

import android.content.Context;

import com.brivaza.buyer.AccountManager;
import com.brivaza.buyer.api.UserApi;
import com.brivaza.buyer.model.login.User;
import com.brivaza.lib.util.StringUtils;
import com.brivaza.sellerbuyer.net.ApiResponse;

/**
 * Logs a seeded user in for tests: the app's own login call (UserApi.login with base64 fields, as
 * LoginActivity sends it), then AccountManager.saveUser as LoginActivity does on success, so that later
 * requests carry the user's token.
 */
public final class Session {

	private Session() {
	}

	/** Logs the user in (the stand-in server must be reachable: call StubServer.pointAppAt first). */
	public static void logIn(Context context, String account, String password) {
		@SuppressWarnings("unchecked")
		ApiResponse<User>[] reply = new ApiResponse[1];
		new UserApi(context).login(StringUtils.base64Encode(account), StringUtils.base64Encode(password),
				response -> reply[0] = response);
		Screens.waitFor(() -> reply[0] != null, 15000);
		if (reply[0].hasError()) {
			throw new AssertionError("login of " + account + " failed: " + reply[0].getMessage());
		}
		AccountManager.getInstance().saveUser(reply[0].getData());
	}
}
