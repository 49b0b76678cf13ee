/*
 * Runs the upgrade check in two broadcasts: the check action starts the check in AppService, and a
 * later action carrying a VersionUpdate under "upgrade_info" opens ForceUpgradeActivity when the
 * update is forced. Non-forced updates and other actions have no effect here.
 */
package com.brivaza.buyer.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brivaza.buyer.model.myinfo.VersionUpdate;
import com.brivaza.buyer.service.AppService;
import com.brivaza.buyer.ui.activity.upgrade.ForceUpgradeActivity;
import com.brivaza.lib.util.LogUtils;

public class UpgradeBroadcastReceiver extends BroadcastReceiver {

	public static void sendUpgradeCheck(Context context) {
		LogUtils.debug("UpgradeBroadcastReceiver", "upgrade");
		Intent intent = new Intent("com.brivaza.buyer.receiver.action.app.upgrade.check");		
		context.sendBroadcast(intent);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		LogUtils.debug("UpgradeBroadcastReceiver", "action:" + action);
		switch (action) {
		case "com.brivaza.buyer.receiver.action.app.upgrade.check":
			AppService.startUpgradeCheck(context);
			break;
		case "com.brivaza.buyer.receiver.action.app.upgrade.check.new":
			// The sender must attach upgrade_info, since it is used without a null check.
			VersionUpdate upgradeInfo = (VersionUpdate) intent.getSerializableExtra("upgrade_info");
			if (upgradeInfo.isForced()) {
				Intent forceIntent = new Intent(context, ForceUpgradeActivity.class);
				forceIntent.putExtra("upgrade_info", upgradeInfo);
				// Required to start an activity from a receiver's non-Activity context.
				forceIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(forceIntent);
			}
			break;
		}
	}
}
