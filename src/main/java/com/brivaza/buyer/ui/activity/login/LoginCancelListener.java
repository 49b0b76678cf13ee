/*
 * Cancels the login screen's pending request when its loading dialog is cancelled.
 */
package com.brivaza.buyer.ui.activity.login;

import android.content.DialogInterface;

final class LoginCancelListener implements DialogInterface.OnCancelListener {

    @Override
    public final void onCancel(DialogInterface dialog) {
        // loginRequest may not be set yet, and this check avoids a NullPointerException in that
        // case.
        if (activity.loginRequest != null) {
            activity.loginRequest.cancelRequests();
        }
    }

    LoginCancelListener(LoginActivity activity) {
        this.activity = activity;
    }

    final LoginActivity activity;
}
