/*
 * Confirm button of the dialog opened by DeleteSelectedClickListener: deletes the captured ids
 * through the owner's fragment, then closes the dialog.
 */
package com.brivaza.buyer.ui.home;

import android.app.AlertDialog;
import android.view.View;

import java.util.ArrayList;

final class ConfirmDeleteClickListener implements android.view.View.OnClickListener {

	final DeleteSelectedClickListener owner;
	private final ArrayList items;
	private final AlertDialog dialog;

	ConfirmDeleteClickListener(DeleteSelectedClickListener owner, ArrayList items, AlertDialog dialog) {
		this.owner = owner;
		this.items = items;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		// Deletion is requested first and the dialog is dismissed afterwards, on every click.
		owner.fragment.deleteGoods(items);
		dialog.dismiss();
	}
}
