/*
 * Runnable wrapper that calls AddressWheelView.finishWheels on its view, so that call can be
 * scheduled.
 */
package com.brivaza.buyer.ui.view;

/**
 * 停止三个滚轮的滚动
 */
final class DeferredWheelTask implements Runnable {

    final AddressWheelView view;

    DeferredWheelTask(AddressWheelView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        AddressWheelView.finishWheels(view);
    }
}
