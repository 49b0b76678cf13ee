/*
 * Dismisses the delete-confirmation dialog built by DeleteSelectedClickListener without deleting
 * anything; the owner field is kept, but onClick only closes the dialog.
 */
package com.brivaza.buyer.ui.home;

import android.app.AlertDialog;
import android.view.View;

final class CancelDeleteClickListener implements android.view.View.OnClickListener {

	final DeleteSelectedClickListener owner;
	private final AlertDialog dialog;

	CancelDeleteClickListener(DeleteSelectedClickListener owner, AlertDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
	}
}
