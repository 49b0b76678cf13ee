/*
 * Reacts to update-check result broadcasts for SettingActivity. A new version opens the update
 * dialog with the VersionUpdate carried in the "upgrade_info" extra. The up-to-date and failure
 * outcomes show a toast and call resetCheckingUpdate. Unlike the receiver for SettingNewActivity,
 * it dismisses no progress dialog. Actions not listed are ignored.
 */
package com.brivaza.buyer.ui.activity.myinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brivaza.buyer.model.myinfo.VersionUpdate;

final class SettingUpgradeReceiver extends BroadcastReceiver {
    final SettingActivity activity;

    SettingUpgradeReceiver(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (intent.getAction()) {
            case "com.brivaza.buyer.receiver.action.app.upgrade.check.new":
                VersionUpdate update = (VersionUpdate) intent.getSerializableExtra("upgrade_info");
                activity.showUpdateDialog(update);
                // For ordered broadcasts this keeps lower-priority receivers from getting the
                // new-version result.
                abortBroadcast();
                break;
            case "com.brivaza.buyer.receiver.action.app.upgrade.check.newest":
                activity.showToast("当前已经是最新版本");
                activity.resetCheckingUpdate();
                break;
            case "com.brivaza.buyer.receiver.action.app.upgrade.check.fail":
                activity.showToast("检测更新失败!");
                activity.resetCheckingUpdate();
                break;
            default:
                break;
        }
    }
}
