/*
 * Re-enables the send-code button whenever a dialog it is attached to is dismissed, for any
 * reason, so the user can ask for a code again.
 */
package com.brivaza.buyer.ui.activity.login;

import android.content.DialogInterface;

final class ResendButtonResetListener implements DialogInterface.OnDismissListener {
    final RegisterAcitvity activity;
    ResendButtonResetListener(RegisterAcitvity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.activity.sendCodeButton.setEnabled(true);
    }
}
