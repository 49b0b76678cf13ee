package com.brivaza.buyer.ui.activity.myinfo;

import android.view.View;

/**
 * Confirm button; submits the form through the static EditActivity.submitEdit.
 */
final class EditActivityConfirmListener implements View.OnClickListener { final EditActivity activity;

	EditActivityConfirmListener(EditActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		EditActivity.submitEdit(activity);
	}
}
