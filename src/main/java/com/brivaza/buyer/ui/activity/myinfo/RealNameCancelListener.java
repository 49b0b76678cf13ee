/*
 * Cancel button on the real name screen; a tap finishes it without saving anything.
 */
package com.brivaza.buyer.ui.activity.myinfo;

import android.view.View;

final class RealNameCancelListener implements View.OnClickListener { final EditRealNameActivity activity;
	RealNameCancelListener(EditRealNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
