/*
 * Confirm-button handler that always dismisses the owning dialog first, then calls onConfirm only
 * if a listener is set.
 */
package com.brivaza.buyer.ui.dialog;

import android.view.View;

final class AlertConfirmClickListener implements View.OnClickListener {

	final AlertMessageDialog owner;
	
	AlertConfirmClickListener(AlertMessageDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		owner.dismiss();
		if (owner.listener != null) {
			owner.listener.onConfirm();
		}
	}
}
