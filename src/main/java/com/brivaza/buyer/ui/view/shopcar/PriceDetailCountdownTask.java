/*
 * Timer task that, on each run, lowers the view's remaining seconds by one, stopping at zero. It
 * then splits the value into total hours, minutes and seconds and sends message 1 to the view's
 * handler, so the texts are updated on the handler's thread.
 */
package com.brivaza.buyer.ui.view.shopcar;

import java.util.TimerTask;

final class PriceDetailCountdownTask extends TimerTask {

    final PriceDetailView view;

    PriceDetailCountdownTask(final PriceDetailView priceDetailView) {
        this.view = priceDetailView;
    }

    @Override
    public void run() {
        if (view.remainingSeconds > 0) {
            view.remainingSeconds--;
        }

        view.days = view.remainingSeconds / 86400;          //  剩余天数
        view.hours = (view.remainingSeconds % 86400 / 3600);  //  剩余小时数
        view.minutes = (view.remainingSeconds % 86400 % 3600) / 60; // 剩余分钟数
        view.seconds = (view.remainingSeconds % 86400 % 3600) % 60; // 剩余秒

        // Days are folded into hours: a value of 90061 after the decrement gives days 1 and hours
        // 1, so hours becomes 25, with minutes 1 and seconds 1.
        view.hours = view.days * 24 + view.hours;//剩余小时数

        view.countdownHandler.sendEmptyMessage(1);//每一秒切换一次textview显示文字
    }
}
