/*
 * Handles the three outcomes of the portrait source dialog. Each one closes the dialog first; the
 * two option choices then start camera capture or a gallery pick.
 */
package com.brivaza.buyer.ui.activity.myinfo;

import com.brivaza.buyer.ui.dialog.ProfileDialogCallback;

final class MyInfoDialogListener implements ProfileDialogCallback { final MyInfoActivity activity;

	MyInfoDialogListener(MyInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFirstOptionSelected() {
		activity.photoDialog.dismiss();
		activity.takePhoto();
	}

	@Override
	public final void onSecondOptionSelected() {
		activity.photoDialog.dismiss();
		activity.pickFromGallery();
	}

	@Override
	public final void onDialogCancelled() {
		activity.photoDialog.dismiss();
	}
}
