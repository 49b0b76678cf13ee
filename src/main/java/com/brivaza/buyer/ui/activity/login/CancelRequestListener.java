/*
 * Cancels the registration screen's pending network requests when a dialog is cancelled, so
 * backing out of a waiting dialog also stops the request behind it.
 */
package com.brivaza.buyer.ui.activity.login;

import android.content.DialogInterface;

final class CancelRequestListener implements DialogInterface.OnCancelListener {
    final RegisterAcitvity activity;
    CancelRequestListener(RegisterAcitvity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onCancel(DialogInterface dialog) {
        // No call is pending until a request has been stored, so a null pendingCall is skipped.
        if(this.activity.pendingCall != null) {
            this.activity.pendingCall.cancelRequests();
        }
    }

}
