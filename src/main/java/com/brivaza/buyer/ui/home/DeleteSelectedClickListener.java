/*
 * Selects every invalid cart item and then asks the user to confirm deleting them. The select-all
 * box, item flags, totals and list are updated before the ids are collected, so the dialog acts on
 * the new selection. Confirming hands the ids to ConfirmDeleteClickListener, and cancelling goes
 * to CancelDeleteClickListener.
 */
package com.brivaza.buyer.ui.home;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.brivaza.buyer.R;
import com.brivaza.lib.util.ToastUtils;

import java.util.ArrayList;

final class DeleteSelectedClickListener implements android.view.View.OnClickListener {

	final ShopCarFragment fragment;

	DeleteSelectedClickListener(ShopCarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		fragment.invalidSelectAllBox.setChecked(true);
		ShopCarFragment.setAllSelected(true, fragment.invalidCars);
		fragment.recalcTotal();
		fragment.adapter.notifyDataSetChanged();
		ArrayList selectUid = ShopCarFragment.collectSelectedIds(fragment.invalidCars);
		// With no ids collected, a fixed toast is shown and the box that was just checked is
		// unchecked again.
		if (selectUid != null && selectUid.size() != 0) {
			android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(fragment.getHostActivity());
			View dialogView = LayoutInflater.from(fragment.getHostActivity()).inflate(R.layout.confirm_delete_dialog, null);
			builder.setView(dialogView);
			// Both buttons receive this same dialog, so either one can close it.
			final AlertDialog dialog = builder.create();
			((Button) dialogView.findViewById(R.id.btnConfirm)).setOnClickListener(new ConfirmDeleteClickListener(this, selectUid, dialog));
			dialogView.findViewById(R.id.btnCancel).setOnClickListener(new CancelDeleteClickListener(this, dialog));
			dialog.show();
		} else {
			ToastUtils.showToast(fragment.getActivity(), "\u8BF7\u9009\u62E9\u5546\u54C1");
			fragment.invalidSelectAllBox.setChecked(false);
		}
	}
}
