/*
 * Confirm button of a delete dialog: hands the captured item list to the fragment's
 * deleteValidGoods and then dismisses the dialog.
 */
package com.brivaza.buyer.ui.home;

import android.app.AlertDialog;
import android.view.View;

import java.util.ArrayList;

final class DeleteAllConfirmListener implements android.view.View.OnClickListener {

	final ShopCarFragment fragment;
	private final ArrayList items;
	private final AlertDialog dialog;

	DeleteAllConfirmListener(ShopCarFragment fragment, ArrayList items, AlertDialog dialog) {
		this.fragment = fragment;
		this.items = items;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		// Calls deleteValidGoods rather than deleteGoods, which is what sets this listener apart
		// from DeleteConfirmListener.
		fragment.deleteValidGoods(items);
		dialog.dismiss();
	}
}
