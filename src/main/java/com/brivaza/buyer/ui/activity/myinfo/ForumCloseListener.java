/*
 * Close button for the forum web screen: a tap finishes ForumActivity at once, whatever page is
 * loaded.
 */
package com.brivaza.buyer.ui.activity.myinfo;

import android.view.View;

final class ForumCloseListener implements View.OnClickListener {
	final ForumActivity activity;

	ForumCloseListener(ForumActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
