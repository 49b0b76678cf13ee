/*
 * Sends and handles the app's internal broadcasts: each static sender builds an intent with one
 * action, and onReceive switches on that action to start services, force a fresh login or start
 * push. Actions not listed fall through the switch without effect, while a null action would
 * throw, since switching on a null String does.
 */
package com.brivaza.buyer.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brivaza.buyer.AppManager;
import com.brivaza.buyer.model.PushBindInfo;
import com.brivaza.buyer.service.AppService;
import com.brivaza.buyer.ui.activity.login.LoginActivity;
import com.brivaza.lib.util.LogUtils;

public class MainBroadcastReceiver extends BroadcastReceiver {

	public static void sendAppStart(Context context) {
		LogUtils.debug("MainBoradcastReceiver", "appStart");
		Intent intent = new Intent("com.brivaza.buyer.receiver.action.appstart");
		context.sendBroadcast(intent);
	}
	
	public static void sendPushBind(Context context, PushBindInfo pushBindInfo) {
		LogUtils.debug("MainBoradcastReceiver", "pushBind");
		Intent intent = new Intent("com.brivaza.buyer.receiver.action.pushbind");
		// Travels as a Serializable extra under the key that onReceive reads back.
		intent.putExtra("broadcast_push_bind_info", pushBindInfo);
		context.sendBroadcast(intent);
	}

	public static void sendRelogin(Context context) {
		LogUtils.debug("MainBoradcastReceiver", "relogin");
		Intent intent = new Intent("com.brivaza.buyer.receiver.action.relogin");
		context.sendBroadcast(intent);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		switch (intent.getAction()) {
		case "com.brivaza.buyer.receiver.action.appstart":
			LogUtils.debug("MainBoradcastReceiver", "收到应用启动广播");
			AppService.startAppLaunch(context);
			// App start both launches the app service and fires the upgrade check broadcast.
			UpgradeBroadcastReceiver.sendUpgradeCheck(context);
			break;
		case "com.brivaza.buyer.receiver.action.pushbind":
			LogUtils.debug("MainBoradcastReceiver", "借到推送绑定");
			AppService.startPushBind(context, (PushBindInfo)intent.getSerializableExtra("broadcast_push_bind_info"));
			break;
		case "com.brivaza.buyer.receiver.action.relogin":
			LogUtils.debug("MainBoradcastReceiver", "收到重新登录广播");
			// Logs out before opening LoginActivity; NEW_TASK is needed because a receiver's
			// context is not an Activity.
			AppManager.getAccountManager().logout();
			Intent intent2 = new Intent(context, LoginActivity.class);
			intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent2);
			break;
        // The login action starts push registration.
        case "com.brivaza.buyer.broadcast.login":
            PushMessageReceiver.startPush(context);
            break;
		}
	}
}
