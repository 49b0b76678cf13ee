/*
 * Click handler that only dismisses its AlertDialog; the fragment it stores is never used by
 * onClick.
 */
package com.brivaza.buyer.ui.home;

import android.app.AlertDialog;
import android.view.View;

final class CloseDialogListener implements android.view.View.OnClickListener {

	final ShopCarFragment fragment;
	private final AlertDialog dialog;

	CloseDialogListener(ShopCarFragment fragment, AlertDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
	}
}
