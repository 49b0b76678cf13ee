/*
 * Confirm-dialog handler that, on confirm, builds an intent for the stored URL with IntentUtils
 * and starts it from the detail interface's context; cancelling does nothing.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.content.Intent;

import com.brivaza.buyer.ui.dialog.ConfirmDialogListener;
import com.brivaza.lib.util.IntentUtils;

final class GoodsDetailJumpCallback implements ConfirmDialogListener {

    final GoodDetailInterface detailInterface;
    /**
     * The target given at construction; it is passed unchanged to IntentUtils.buildUrlIntent each
     * time the dialog is confirmed.
     */
    private final String url;

    GoodsDetailJumpCallback(GoodDetailInterface detailInterface, String url) {
        this.detailInterface = detailInterface;
        this.url = url;
    }

    @Override
    public final void onConfirm() {
        Intent intent = IntentUtils.buildUrlIntent(detailInterface.context, url);
        // A null intent goes to showCannotCallTip, so startActivity is only reached with an
        // intent that was built.
        if (intent == null) {
            detailInterface.detailActivity.showCannotCallTip();
        } else {
            detailInterface.context.startActivity(intent);
        }
    }

    @Override
    public final void onCancel() {
    }
}
