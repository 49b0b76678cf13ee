/*
 * Click handler that dismisses the owning dialog and then calls onCancel, but only while a
 * listener is set; otherwise clicks do nothing.
 */
package com.brivaza.buyer.ui.dialog;

import android.view.View;

final class AddShopCarCancelListener implements View.OnClickListener {

	final AddShopCarSuccessDialog owner;

	AddShopCarCancelListener(AddShopCarSuccessDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.listener != null) {
			owner.dismiss();
			owner.listener.onCancel();
		}
	}
}
