/*
 * Touch listener for the address wheels. When a finger lifts or the gesture is cancelled, it asks
 * AddressWheelView to post its pending task for that wheel. Returning false lets the wheel still
 * handle every touch itself.
 */
package com.brivaza.buyer.ui.view;

import android.view.MotionEvent;
import android.view.View;

import antistatic.spinnerwheel.AbstractWheel;

/**
 * 手指离开滚轮时，在滚轮停下后通知当前选择
 */
final class InnerListener implements View.OnTouchListener {

    final AddressWheelView view;

    InnerListener(AddressWheelView view) {
        this.view = view;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            AddressWheelView.postPendingTask(view, (AbstractWheel) v);
        }
        return false;
    }
}
