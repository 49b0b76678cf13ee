/*
 * Closes the edit screen on a tap, leaving the nickname unsaved because nothing is submitted.
 */
package com.brivaza.buyer.ui.activity.myinfo;

import android.view.View;

final class EditCancelClickListener implements View.OnClickListener { final EditActivity activity;

	EditCancelClickListener(EditActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
