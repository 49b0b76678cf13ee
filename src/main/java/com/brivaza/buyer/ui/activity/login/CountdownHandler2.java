/*
 * Turns countdown messages into text on the resend button of the registration screen, showing the
 * remaining seconds. Once the shared counter reaches zero, it restores the button and stops the
 * timer.
 */
package com.brivaza.buyer.ui.activity.login;

import android.os.Handler;
import android.os.Message;

import com.brivaza.buyer.R;

// 验证码倒数显示
final class CountdownHandler2 extends Handler {
    final RegisterAcitvity activity;
    CountdownHandler2(RegisterAcitvity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void handleMessage(Message msg) {
        // Only what == 0 is handled, and any other message is ignored.
        switch(msg.what) {
            case 0: {
                int seconds = ((Integer)msg.obj).intValue();
                this.activity.sendCodeButton.setText("(" + seconds + "s后)" + this.activity.getString(R.string.phone_code_request_again));
                // Tests the activity's live counter rather than msg.obj. At zero the "(0s后)" text
                // is replaced at once, the button is enabled and the Timer is cancelled, so no
                // later ticks are scheduled.
                if(this.activity.countdownSeconds == 0) {
                    this.activity.sendCodeButton.setText(this.activity.getString(R.string.phone_code_request_again));
                    this.activity.sendCodeButton.setEnabled(true);
                    this.activity.countdownTimer.cancel();
                }

                break;
            }
        }
    }

}
