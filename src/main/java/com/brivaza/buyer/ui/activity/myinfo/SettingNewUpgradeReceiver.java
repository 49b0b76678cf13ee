/*
 * Handles broadcasts that report the outcome of an app update check for SettingNewActivity. Every
 * broadcast first dismisses the activity's progress dialog. A new-version result opens the update
 * dialog through a static helper and stops further delivery. The up-to-date and failure results
 * show a toast and reset the check state through another static helper. Other actions are ignored.
 */
package com.brivaza.buyer.ui.activity.myinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brivaza.buyer.model.myinfo.VersionUpdate;

final class SettingNewUpgradeReceiver extends BroadcastReceiver {
    final SettingNewActivity activity;

    SettingNewUpgradeReceiver(SettingNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        activity.progressDialog.dismiss();
        switch (intent.getAction()) {
            case "com.brivaza.buyer.receiver.action.app.upgrade.check.new":
                VersionUpdate update = (VersionUpdate) intent.getSerializableExtra("upgrade_info");
                SettingNewActivity.showUpdateDialog(activity, update);
                // abortBroadcast stops delivery to lower-priority receivers and only applies when
                // the broadcast was sent as ordered.
                abortBroadcast();
                break;
            case "com.brivaza.buyer.receiver.action.app.upgrade.check.newest":
                activity.showToast("当前已经是最新版本");
                SettingNewActivity.resetUpdateCheck(activity);
                break;
            case "com.brivaza.buyer.receiver.action.app.upgrade.check.fail":
                activity.showToast("检测更新失败!");
                SettingNewActivity.resetUpdateCheck(activity);
                break;
            default:
                break;
        }
    }
}
