// Stand-in for the Baidu push SDK's PushManager: binding succeeds with ids it makes (kept in preferences) and reports them to the app's push receiver; nothing is ever pushed.
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.security.SecureRandom;

public class PushManager {
	/** Broadcast action of bind/unbind results; the app's FrontiaPushMessageReceiver must receive it. */
	public static final String ACTION_RECEIVE = "com.baidu.android.pushservice.action.RECEIVE";
	public static final String EXTRA_METHOD = "method";
	public static final String EXTRA_ERROR_CODE = "error_code";
	public static final String EXTRA_APP_ID = "app_id";
	public static final String EXTRA_USER_ID = "user_id";
	public static final String EXTRA_CHANNEL_ID = "channel_id";
	public static final String EXTRA_REQUEST_ID = "request_id";
	public static final String METHOD_BIND = "method_bind";
	public static final String METHOD_UNBIND = "method_unbind";

	private static final SecureRandom random = new SecureRandom();

	public static void startWork(Context context, int loginType, String apiKey) {
		Intent intent = result(context, METHOD_BIND);
		intent.putExtra(EXTRA_APP_ID, id(context, EXTRA_APP_ID));
		intent.putExtra(EXTRA_USER_ID, id(context, EXTRA_USER_ID));
		intent.putExtra(EXTRA_CHANNEL_ID, id(context, EXTRA_CHANNEL_ID));
		context.sendBroadcast(intent);
	}

	public static void stopWork(Context context) {
		context.sendBroadcast(result(context, METHOD_UNBIND));
	}

	private static Intent result(Context context, String method) {
		Intent intent = new Intent(ACTION_RECEIVE);
		intent.setPackage(context.getPackageName());
		intent.putExtra(EXTRA_METHOD, method);
		intent.putExtra(EXTRA_ERROR_CODE, 0);
		intent.putExtra(EXTRA_REQUEST_ID, Long.toString(random.nextLong() & Long.MAX_VALUE));
		return intent;
	}

	/** An id made on first use and kept, so this install binds with the same ids every time. */
	private static synchronized String id(Context context, String key) {
		SharedPreferences preferences = context.getSharedPreferences("baidu_push_stand_in", Context.MODE_PRIVATE);
		String id = preferences.getString(key, null);
		if (id == null) {
			id = Long.toString(random.nextLong() & Long.MAX_VALUE);
			preferences.edit().putString(key, id).apply();
		}
		return id;
	}
}
