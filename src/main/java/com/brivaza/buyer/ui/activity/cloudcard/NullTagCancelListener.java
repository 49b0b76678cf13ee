package com.brivaza.buyer.ui.activity.cloudcard;

import android.content.DialogInterface;

/**
 * "取消" in the discard-edits dialog: stays on the screen.
 */
final class NullTagCancelListener implements DialogInterface.OnClickListener {

	final CloudCardSetupActivity activity;

	NullTagCancelListener(CloudCardSetupActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
