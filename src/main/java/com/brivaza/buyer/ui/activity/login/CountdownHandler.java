/*
 * Updates the resend-code button on the find-password screen from countdown messages.
 * CountdownTask posts each remaining second as a what-0 message. Once the activity's counter
 * reaches zero, the button gets its plain label back, is enabled again and the timer is cancelled.
 */
package com.brivaza.buyer.ui.activity.login;

import android.os.Handler;
import android.os.Message;

import com.brivaza.buyer.R;

final class CountdownHandler extends Handler {

    CountdownHandler(FindForgetInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                int seconds = (Integer) msg.obj;
                activity.sendCodeButton.setText("(" + seconds + ""
                        + activity.getString(R.string.phone_code_request_again)
                );
                // This check comes after the countdown label is set, so on the final tick the
                // countdown text is replaced by the plain resend label.
                if (activity.countdownSeconds == 0) {
                    activity.sendCodeButton.setText(activity.getString(R.string.phone_code_request_again));
                    activity.sendCodeButton.setEnabled(true);
                    activity.countdownTimer.cancel();
                }
                break;
        }
    }

    private final FindForgetInfoActivity activity;
}
