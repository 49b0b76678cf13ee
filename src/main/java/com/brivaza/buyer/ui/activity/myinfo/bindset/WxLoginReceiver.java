package com.brivaza.buyer.ui.activity.myinfo.bindset;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The WeChat authorisation result (extra "token"): binds WeChat, or unbinds it when the switch was
 * on.
 */
final class WxLoginReceiver extends BroadcastReceiver {

    final BindSetActivity activity;

    WxLoginReceiver(BindSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (!BindSetActivity.wxLoginAction.equals(intent.getAction())) {
            return;
        }
        if (activity.wxChecked) {
            BindSetActivity.bindWeixin(activity, intent.getStringExtra("token"));
        } else {
            activity.loadingDialog.show();
            BindSetActivity.unbindWeixin(activity);
        }
    }
}
