/*
 * Click handler that dismisses the owning dialog and then calls onSubmit, but only while a
 * listener is set; otherwise clicks do nothing.
 */
package com.brivaza.buyer.ui.dialog;

import android.view.View;

final class AddShopCarSubmitListener implements View.OnClickListener {

	final AddShopCarSuccessDialog owner;

	AddShopCarSubmitListener(AddShopCarSuccessDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.listener != null) {
			owner.dismiss();
			owner.listener.onSubmit();
		}
	}
}
