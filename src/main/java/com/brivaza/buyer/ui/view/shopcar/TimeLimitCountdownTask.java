/*
 * Timer task that, on each run, lowers the view's deadline seconds by one until zero and converts
 * the rest to total hours, minutes and seconds. It then sends message 1 so the view's handler
 * refreshes the countdown texts on its own thread.
 */
package com.brivaza.buyer.ui.view.shopcar;

import java.util.TimerTask;

final class TimeLimitCountdownTask extends TimerTask {

    final TimeLimitSalePriceView view;

    TimeLimitCountdownTask(final TimeLimitSalePriceView timeLimitSalePriceView) {
        this.view = timeLimitSalePriceView;
    }

    @Override
    public void run() {
        if (view.deadlineSeconds > 0) {
            view.deadlineSeconds--;
        }

        view.days = view.deadlineSeconds / 86400;          //  剩余天数
        view.hours = (view.deadlineSeconds % 86400 / 3600);  //  剩余小时数
        view.minutes = (view.deadlineSeconds % 86400 % 3600) / 60; // 剩余分钟数
        view.seconds = (view.deadlineSeconds % 86400 % 3600) % 60; // 剩余秒

        // Hours include whole days: 3700 after the decrement gives 1 hour, 1 minute and 40
        // seconds, and 172800 gives 48 hours.
        view.hours = view.days * 24 + view.hours;//剩余小时数

        view.countdownHandler.sendEmptyMessage(1);
    }
}
