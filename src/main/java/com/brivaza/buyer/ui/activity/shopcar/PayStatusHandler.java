/*
 * Turns the string results posted to PayActivity into screen changes. "0" reports a failed
 * pay-password setup and shows the set-password hint, "1" shows the password input, and "-1"
 * finishes the activity. Any other value changes nothing.
 */
package com.brivaza.buyer.ui.activity.shopcar;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class PayStatusHandler extends Handler {
    final PayActivity activity;

    PayStatusHandler(final PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // msg.obj.toString() is called directly, so every posted message must carry a non-null
        // object.
        switch (msg.obj.toString()) {
            case "0": {
                activity.showToast("设置支付密码失败，请重试！");
                activity.passwordInputLayout.setVisibility(View.GONE);
                activity.passwordHintLayout.setVisibility(View.VISIBLE);
                break;
            }
            case "1": {
                activity.passwordInputLayout.setVisibility(View.VISIBLE);
                activity.passwordHintLayout.setVisibility(View.GONE);
                break;
            }
            case "-1": {
                activity.finish();
                break;
            }
        }
        super.handleMessage(msg);
    }
}
