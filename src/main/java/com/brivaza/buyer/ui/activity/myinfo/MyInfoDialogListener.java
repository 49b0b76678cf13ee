package com.brivaza.buyer.ui.activity.myinfo;

import com.brivaza.buyer.ui.dialog.ProfileDialogCallback;

final class MyInfoDialogListener implements ProfileDialogCallback { final MyInfoActivity activity;

	MyInfoDialogListener(MyInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFirstOptionSelected() {
		// Each option closes the dialog before it runs. Cancelling only closes it.
		activity.optionDialog.dismiss();
		activity.handleFirstOption();
	}

	@Override
	public final void onSecondOptionSelected() {
		activity.optionDialog.dismiss();
		activity.handleSecondOption();
	}

	@Override
	public final void onDialogCancelled() {
		activity.optionDialog.dismiss();
	}
}
