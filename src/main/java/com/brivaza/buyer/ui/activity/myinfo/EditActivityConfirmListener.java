package com.brivaza.buyer.ui.activity.myinfo;

import android.view.View;

/**
 * Confirm button; checks and submits the nickname through EditActivity.saveNickName.
 */
final class EditActivityConfirmListener implements View.OnClickListener { final EditActivity activity;

	EditActivityConfirmListener(EditActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.saveNickName();
	}
}
