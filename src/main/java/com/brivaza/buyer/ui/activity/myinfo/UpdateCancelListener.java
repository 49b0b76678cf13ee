/*
 * Clears the pending update check flag whenever the update dialog is cancelled, so a later tap can
 * start another check.
 */
package com.brivaza.buyer.ui.activity.myinfo;

import android.content.DialogInterface;

final class UpdateCancelListener implements DialogInterface.OnCancelListener { final SettingNewActivity activity;

	UpdateCancelListener(SettingNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		activity.isCheckingUpdate = false;
	}
}
