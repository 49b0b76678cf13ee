package com.brivaza.buyer.ui.view;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;

/**
 * 省滚轮变化：记下位置，延时刷新市、区
 */
final class BackClickListener implements OnWheelChangedListener {

    final AddressWheelView view;

    BackClickListener(AddressWheelView view) {
        this.view = view;
    }

    @Override
    public final void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
        // A position already recorded was set by the view itself and needs no refresh.
        if (newValue != view.provinceIndex) {
            view.provinceIndex = newValue;
            view.scheduleUpdate(ScheduleRunnable.POSITION_PROVINCE);
        }
    }
}
