// Stand-in for the QQ open SDK's Tencent: sign-in never signs anyone in (the listener gets onCancel).
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Tencent {
	public static Tencent createInstance(String appId, Context context) {
		return new Tencent();
	}

	public boolean isSessionValid() {
		return false;
	}

	/** The user never signs in. */
	public void login(Activity activity, String scope, final IUiListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onCancel();
			}
		});
	}

	public void logout() {
	}
}
