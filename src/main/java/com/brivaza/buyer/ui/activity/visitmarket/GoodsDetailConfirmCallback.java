/*
 * Confirm-dialog handler on the goods detail screen. Confirming marks the goods as favorited and
 * calls toggleFollow(true); cancelling finishes the activity.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import com.brivaza.buyer.ui.dialog.ConfirmDialogListener;

final class GoodsDetailConfirmCallback implements ConfirmDialogListener {

    final GoodsDetailActivity activity;

    GoodsDetailConfirmCallback(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        // favorited is set before toggleFollow runs, so the flag already reads true during that
        // call.
        activity.favorited = true;
        activity.toggleFollow(true);
    }

    @Override
    public final void onCancel() {
        activity.finish();
    }
}
