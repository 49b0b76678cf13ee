/*
 * Handles the retry button of the download-failure dialog: it closes the dialog and calls
 * downloadApk again with upgradeInfo's update path, which creates a new dialog and task.
 */
package com.brivaza.buyer.ui.activity.upgrade;

import android.content.DialogInterface;

final class RetryClickListener implements DialogInterface.OnClickListener {

    /**
     * 缓存{@link ForceUpgradeActivity}的引用
     */
    final ForceUpgradeActivity activity;

    RetryClickListener(ForceUpgradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        activity.downloadApk(activity.upgradeInfo.getUpdatePath());
    }
}
