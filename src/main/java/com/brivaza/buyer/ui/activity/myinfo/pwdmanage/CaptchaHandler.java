/*
 * Delivers countdown ticks to a captcha screen: each message's what field carries the seconds
 * left, which is shown, and a value of zero or below also stops the countdown.
 */
package com.brivaza.buyer.ui.activity.myinfo.pwdmanage;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public final class CaptchaHandler extends Handler {
    private WeakReference<CaptchaActivity> activityRef;

    CaptchaHandler(final CaptchaActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    CaptchaHandler(final CaptchaActivity activity, byte unused) {
        this(activity);
    }

    @Override
    public final void handleMessage(final Message msg) {
        // The screen is held weakly, so once it has been collected, pending ticks are simply
        // dropped.
        CaptchaActivity activity = activityRef.get();
        if (activity != null) {
            int residue = msg.what;
            activity.updateCountDown(residue);
            if (residue <= 0) {
                activity.stopCountDown();
            }
        }
    }
}
