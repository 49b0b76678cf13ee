/*
 * Close button in the logout confirmation dialog: a tap cancels the dialog, leaving the user
 * logged in and the settings screen open.
 */
package com.brivaza.buyer.ui.activity.myinfo;

import android.app.Dialog;
import android.view.View;

final class ExitDialogCloseListener implements View.OnClickListener {
	private final Dialog dialog;
	final SettingNewActivity activity;

	ExitDialogCloseListener(SettingNewActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		dialog.cancel();
	}
}
