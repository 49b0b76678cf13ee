package com.brivaza.buyer.ui.activity.cloudcard;

import android.content.DialogInterface;

/**
 * "确定" in the discard-edits dialog: leaves the screen without saving.
 */
final class NullTagDiscardListener implements DialogInterface.OnClickListener {

	final CloudCardSetupActivity activity;

	NullTagDiscardListener(CloudCardSetupActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
	}
}
