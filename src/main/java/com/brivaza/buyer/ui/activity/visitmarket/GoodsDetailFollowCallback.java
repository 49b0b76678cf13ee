/*
 * Confirm-dialog handler that, on confirm, starts the login flow for a result from the goods
 * detail activity; cancelling does nothing.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import com.brivaza.buyer.ui.dialog.ConfirmDialogListener;

final class GoodsDetailFollowCallback implements ConfirmDialogListener {

    final GoodsDetailActivity activity;

    GoodsDetailFollowCallback(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        this.activity.userManager.startLoginForResult(activity);
    }

    @Override
    public final void onCancel() {
    }
}
