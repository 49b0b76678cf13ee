// Stand-in for Baidu Frontia's push receiver base: turns the PushManager stand-in's bind/unbind broadcasts into onBind/onUnbind.
package com.baidu.frontia.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.android.pushservice.PushManager;

import java.util.List;

public abstract class FrontiaPushMessageReceiver extends BroadcastReceiver {
	@Override
	public final void onReceive(Context context, Intent intent) {
		if (!PushManager.ACTION_RECEIVE.equals(intent.getAction())) {
			return;
		}
		String method = intent.getStringExtra(PushManager.EXTRA_METHOD);
		int errorCode = intent.getIntExtra(PushManager.EXTRA_ERROR_CODE, 0);
		String requestId = intent.getStringExtra(PushManager.EXTRA_REQUEST_ID);
		// Only bind and unbind results reach subclasses. onMessage, tag and notification callbacks
		// are never called here, unlike the real receiver, which dispatches pushed messages.
		if (PushManager.METHOD_BIND.equals(method)) {
			onBind(context, errorCode, intent.getStringExtra(PushManager.EXTRA_APP_ID),
					intent.getStringExtra(PushManager.EXTRA_USER_ID),
					intent.getStringExtra(PushManager.EXTRA_CHANNEL_ID), requestId);
		} else if (PushManager.METHOD_UNBIND.equals(method)) {
			onUnbind(context, errorCode, requestId);
		}
	}

	public abstract void onBind(Context context, int errorCode, String appid, String userId,
			String channelId, String requestId);

	public abstract void onUnbind(Context context, int errorCode, String requestId);

	public abstract void onSetTags(Context context, int errorCode, List<String> successTags,
			List<String> failTags, String requestId);

	public abstract void onDelTags(Context context, int errorCode, List<String> successTags,
			List<String> failTags, String requestId);

	public abstract void onListTags(Context context, int errorCode, List<String> tags, String requestId);

	public abstract void onMessage(Context context, String message, String customContent);

	public abstract void onNotificationClicked(Context context, String title, String description,
			String customContent);
}
