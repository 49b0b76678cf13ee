/*
 * Broadcast receiver for a third-party login result. It reads the token and openid extras, shows
 * the login screen's loading dialog, and calls userApi.wxLogin with a LoginResponseHandler built
 * on this receiver.
 */
package com.brivaza.buyer.ui.activity.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

final class ThirdPartyLoginReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        Bundle data = intent.getExtras();
        // A broadcast without extras is ignored. If a key is missing, getString returns null and
        // the request is still sent with that null.
        if (data != null) {
            token = data.getString("token");
            openId = data.getString("openid");
            activity.loadingDialog.show();
            activity.userApi.wxLogin(token, openId, new LoginResponseHandler(ThirdPartyLoginReceiver.this));
        }

    }

    private String token;
    private String openId;

    private ThirdPartyLoginReceiver(LoginActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * The byte argument is ignored; this constructor just delegates to the private one.
     */
    ThirdPartyLoginReceiver(LoginActivity activity, byte b) {
        this(activity);
    }

    final LoginActivity activity;
}
