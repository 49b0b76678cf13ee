/*
 * Handles the exit button on the download progress dialog: it closes the dialog, and exitToMain
 * cancels the still-running task before returning to MainActivity.
 */
package com.brivaza.buyer.ui.activity.upgrade;

import android.content.DialogInterface;

final class ProgressExitListener implements DialogInterface.OnClickListener {

    /**
     * 缓存{@link ForceUpgradeActivity}的引用
     */
    final ForceUpgradeActivity activity;

    ProgressExitListener(ForceUpgradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        activity.exitToMain();
    }
}
