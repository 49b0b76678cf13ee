/*
 * Starts UpgradeService with the update's path as the url extra, then cancels the dialog, which
 * also fires UpdateCancelListener and clears the pending check flag.
 */
package com.brivaza.buyer.ui.activity.myinfo;

import android.content.DialogInterface;
import android.content.Intent;

import com.brivaza.buyer.model.myinfo.VersionUpdate;
import com.brivaza.buyer.service.UpgradeService;

final class UpdateConfirmClickListener implements DialogInterface.OnClickListener {
	private final VersionUpdate update;
	final SettingNewActivity activity;

	UpdateConfirmClickListener(SettingNewActivity activity, VersionUpdate update) {
		this.activity = activity;
		this.update = update;
	}

	@Override
	public final void onClick(DialogInterface dialog, int i) {
		Intent intent1 = new Intent( activity, UpgradeService.class );
		intent1.putExtra("url", update.getUpdatePath());
		activity.startService( intent1 );
		// Cancel is used rather than dismiss because only cancel runs the dialog's cancel
		// listener.
		dialog.cancel();
	}
}
