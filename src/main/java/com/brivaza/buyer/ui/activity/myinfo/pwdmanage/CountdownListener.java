/*
 * Lets a countdown owner clear its stored countdown; ValidatePhoneActivity does this by zeroing
 * its recorded send time.
 */
package com.brivaza.buyer.ui.activity.myinfo.pwdmanage;

public interface CountdownListener {
    /**
     * 重置倒计时
     */
    void resetCountdown();
}
