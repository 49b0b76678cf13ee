/*
 * Base IUiListener for QQ login results. Cancel and error are ignored, and a completed response is
 * forwarded to onLoginJson, which does nothing unless a subclass overrides it.
 */
package com.brivaza.buyer.ui.activity.login;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

class BaseQqListener implements IUiListener {

    @Override
    public void onCancel() {
    }

    @Override
    public void onComplete(Object response) {
        // The response is cast directly to JSONObject, so any other type throws
        // ClassCastException.
        onLoginJson((JSONObject) response);
    }

    protected void onLoginJson(JSONObject jsonObject) {

    }

    @Override
    public void onError(UiError e) {

    }

    private BaseQqListener(LoginActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte argument is ignored; this constructor just delegates to the private one.
     */
    BaseQqListener(LoginActivity activity, byte pt) {
        this(activity);
    }

    final LoginActivity activity;
}
