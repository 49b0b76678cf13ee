/*
 * Submit button for feedback: passes the edit box text trimmed, so input made only of spaces
 * arrives as an empty string.
 */
package com.brivaza.buyer.ui.activity.myinfo;

import android.view.View;

final class OpinionSubmitClickListener implements View.OnClickListener { final OpinionActivity activity;

	OpinionSubmitClickListener(OpinionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.submitFeedback(activity.contentEdit.getText().toString().trim());
	}
}
