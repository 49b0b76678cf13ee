/*
 * Confirm button on the real name screen, forwarding each tap with no state of its own.
 */
package com.brivaza.buyer.ui.activity.myinfo;

import android.view.View;

final class RealNameConfirmListener implements View.OnClickListener { final EditRealNameActivity activity;
	RealNameConfirmListener(EditRealNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Checks and submits the name through EditRealNameActivity.saveRealName.
		activity.saveRealName();
	}
	
}
