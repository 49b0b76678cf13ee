/*
 * Logs the user out from the confirmation dialog. It ends the account session, any valid Tencent
 * login session and push, then starts the login screen and closes settings with RESULT_OK.
 */
package com.brivaza.buyer.ui.activity.myinfo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.brivaza.buyer.receiver.PushMessageReceiver;
import com.brivaza.buyer.ui.activity.login.LoginActivity;

final class LogoutClickListener implements View.OnClickListener {
	private final Dialog dialog;
	final SettingNewActivity activity;

	LogoutClickListener(SettingNewActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		activity.userManager.logout();
		dialog.cancel();
		if (activity.qqAuth != null && activity.qqAuth.isSessionValid()){
			activity.qqAuth.logout();
		}
		// exitButton is non-null here because the exit dialog can only be opened from that button,
		// which gets its listener only when logged in.
		activity.exitButton.setVisibility( View.GONE );
		PushMessageReceiver.stopPush(activity);
		Intent intent = new Intent( activity, LoginActivity.class);
		intent.putExtra("flag_restart_main", "");
		activity.startActivityForResult(intent, 101);
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}

}
