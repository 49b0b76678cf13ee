/*
 * Confirm-button handler that dismisses the input dialog only when no validator is set or the
 * validator accepts the field.
 */
package com.brivaza.buyer.ui.dialog;

import android.view.View;

final class SimpleInputConfirmListener implements View.OnClickListener {

	final SimpleInputDialog owner;
	
	SimpleInputConfirmListener(SimpleInputDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		if (owner.validator == null || owner.validator.validate(owner.inputEdit)) {
			owner.dismiss();
		}
	}
}
