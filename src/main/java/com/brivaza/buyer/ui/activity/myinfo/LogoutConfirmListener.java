/*
 * Confirms logout from the settings screen: a click ends the session, cancels the confirmation
 * dialog, hides the exit button and opens the login screen for a result.
 */
package com.brivaza.buyer.ui.activity.myinfo;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.brivaza.buyer.ui.activity.login.LoginActivity;

final class LogoutConfirmListener implements View.OnClickListener {
    final SettingActivity activity;
    private final Dialog dialog;

    LogoutConfirmListener(SettingActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        activity.appSession.logout();
        dialog.cancel();
        activity.exitButton.setVisibility(View.GONE);
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("flag_restart_main", "");
        // The login result comes back to the activity's onActivityResult with request code 101.
        activity.startActivityForResult(intent, 101);
    }
}
