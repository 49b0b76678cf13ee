/*
 * Confirm button of the update dialog: it starts UpgradeService with the new version's download
 * path in the "url" extra, then cancels the dialog.
 */
package com.brivaza.buyer.ui.activity.myinfo;

import android.content.DialogInterface;
import android.content.Intent;

import com.brivaza.buyer.model.myinfo.VersionUpdate;
import com.brivaza.buyer.service.UpgradeService;

final class UpgradeConfirmListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;
    private final VersionUpdate update;

    UpgradeConfirmListener(SettingActivity activity, VersionUpdate update) {
        this.activity = activity;
        this.update = update;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent service = new Intent(activity, UpgradeService.class);
        service.putExtra("url", update.getUpdatePath());
        activity.startService(service);
        // Cancelling rather than dismissing means any cancel listener on this dialog, such as one
        // that resets the update-check state, also runs.
        dialog.cancel();
    }
}
