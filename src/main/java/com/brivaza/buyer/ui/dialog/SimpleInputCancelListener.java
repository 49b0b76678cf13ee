/*
 * Cancel-button handler that dismisses the owning input dialog without running the validator.
 */
package com.brivaza.buyer.ui.dialog;

import android.view.View;

final class SimpleInputCancelListener implements View.OnClickListener {

	final SimpleInputDialog owner;
	
	SimpleInputCancelListener(SimpleInputDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		owner.dismiss();
		if (owner.validator != null) {
			//do nothing
		}
	}
}
