/*
 * Mirrors the remember-password checkbox into LoginActivity.rememberEnabled on every change.
 * LoginCallback reads the checkbox directly through rememberCheckBox and does not use this flag.
 */
package com.brivaza.buyer.ui.activity.login;

import android.widget.CompoundButton;

final class RememberCheckListener implements CompoundButton.OnCheckedChangeListener {

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.rememberEnabled = isChecked;
    }

    RememberCheckListener(LoginActivity activity) {
        this.activity = activity;
    }

    final LoginActivity activity;
}
