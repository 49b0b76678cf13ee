/*
 * Declines the update; cancelling the dialog runs UpdateCancelListener, so the next version tap
 * can check again.
 */
package com.brivaza.buyer.ui.activity.myinfo;

import android.content.DialogInterface;

final class UpdateLaterClickListener implements DialogInterface.OnClickListener { final SettingNewActivity activity;

	UpdateLaterClickListener(SettingNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int i) {
		dialog.cancel();
	}
}
