/*
 * On cancel of the dialog it is set on, it resets the activity's update-check state; this also
 * runs when a button handler such as UpgradeConfirmListener calls cancel().
 */
package com.brivaza.buyer.ui.activity.myinfo;

import android.content.DialogInterface;

final class UpgradeCancelListener implements DialogInterface.OnCancelListener {
    final SettingActivity activity;

    UpgradeCancelListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        activity.resetCheckingUpdate();
    }
}
