/*
 * Receives the QQ SDK's authorisation result for BindSetActivity. A JSON result holding an
 * access_token shows the loading dialog and starts the bind request; an error shows a toast, and a
 * cancel does nothing.
 */
package com.brivaza.buyer.ui.activity.myinfo.bindset;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * QQ sign-in for binding: its access_token binds QQ to the account.
 */
final class QqLoginListener implements IUiListener {

    final BindSetActivity context;
    final BindSetActivity activity;

    QqLoginListener(BindSetActivity context, BindSetActivity activity) {
        this.context = context;
        this.activity = activity;
    }

    @Override
    public final void onComplete(Object response) {
        // Any other result, such as a non-JSON object or one without the token, is ignored without
        // a message.
        if (response instanceof JSONObject && ((JSONObject) response).has("access_token")) {
            activity.loadingDialog.show();
            BindSetActivity.bindQq(activity, ((JSONObject) response).optString("access_token"));
        }
    }

    @Override
    public final void onError(UiError error) {
        activity.showToast("QQ授权失败");
    }

    @Override
    public final void onCancel() {
    }
}
