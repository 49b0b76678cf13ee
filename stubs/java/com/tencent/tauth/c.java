// Stand-in for the QQ open SDK's Tencent (obfuscated as com.tencent.tauth.c): sign-in never signs anyone in (the listener gets onCancel).
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class c {
	/** createInstance. */
	public static c a(String appId, Context context) {
		return new c();
	}

	/** isSessionValid. */
	public boolean b() {
		return false;
	}

	/** login: the user never signs in. */
	public void a(Activity activity, String scope, final IUiListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onCancel();
			}
		});
	}

	/** logout. */
	public void a() {
	}
}
