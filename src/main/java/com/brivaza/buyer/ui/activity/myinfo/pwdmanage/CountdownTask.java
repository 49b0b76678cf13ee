/*
 * One-second tick for a TimeKeepingButton. It takes 1000 ms off the button's remaining time and
 * resets the button once that reaches zero. Otherwise it shows the new value and reposts the
 * button's tick runnable one second later.
 */
package com.brivaza.buyer.ui.activity.myinfo.pwdmanage;

final class CountdownTask implements Runnable {
    
    final TimeKeepingButton button;
    CountdownTask(TimeKeepingButton button){
        this.button = button;
    }

    @Override
    public final void run() {
        button.remainingMillis -= 1000;
        if (button.remainingMillis <= 0) {
            button.reset();
        } else {
            button.showRemaining(button.remainingMillis);
            button.postDelayed(button.tickRunnable, 1000);
        }
    }

}
