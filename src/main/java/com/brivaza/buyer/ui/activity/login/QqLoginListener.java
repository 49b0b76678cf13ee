/*
 * QQ login listener that passes the completed JSON response to activity2.loginWithToken. The first
 * activity argument only fills BaseQqListener's activity field.
 */
package com.brivaza.buyer.ui.activity.login;

import org.json.JSONObject;

final class QqLoginListener extends BaseQqListener {

    @Override
    protected final void onLoginJson(JSONObject jsonObject) {
        activity2.loginWithToken(jsonObject);
    }

    QqLoginListener(LoginActivity activity, LoginActivity activity2) {
        super(activity, (byte) 0);
        this.activity2 = activity2;
    }

    final LoginActivity activity2;
}
