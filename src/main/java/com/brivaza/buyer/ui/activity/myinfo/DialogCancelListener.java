/*
 * Dialog button handler for the settings screen that closes its dialog by cancelling it, so any
 * cancel listener on that dialog also runs.
 */
package com.brivaza.buyer.ui.activity.myinfo;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;

    DialogCancelListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
