/*
 * Closes the repay screen after its alert is confirmed, but only once the pay view has been
 * disabled.
 */
package com.brivaza.buyer.ui.activity.myinfo.creditcard;

import com.brivaza.buyer.ui.dialog.AlertConfirmListener;

/**
 * Repay close listener.
 */
final class RepayCloseListener implements AlertConfirmListener {

    final RepayActivity activity;

    RepayCloseListener(RepayActivity creditCardRepay) {
        this.activity = creditCardRepay;
    }

    @Override
    public final void onConfirm() {
        // If the pay view is still enabled, confirming only closes the alert and the screen stays
        // open.
        if (!activity.mPayView.isEnabled()) {
            activity.finish();
        }
    }
}
