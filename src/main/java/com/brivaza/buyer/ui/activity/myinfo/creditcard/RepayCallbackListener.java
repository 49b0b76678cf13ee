/*
 * Confirm dialog callbacks for a repayment: confirming calls the activity's pay, and cancelling
 * does nothing.
 */
package com.brivaza.buyer.ui.activity.myinfo.creditcard;

import com.brivaza.buyer.ui.dialog.ConfirmDialogListener;

/**
 * Response listener for payment.
 */
final class RepayCallbackListener implements ConfirmDialogListener {

    final RepayActivity activity;

    RepayCallbackListener(RepayActivity creditCardRepay) {
        this.activity = creditCardRepay;
    }

    @Override
    public final void onConfirm() {
        activity.pay();
    }

    @Override
    public final void onCancel() {
        // do nothing.
    }
}
