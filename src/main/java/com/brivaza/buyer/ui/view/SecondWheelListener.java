/*
 * City wheel listener: it stores a new position in the view's cityIndex and schedules a district
 * refresh. A value equal to the stored index is ignored, so ScheduleRunnable's reset, which stores
 * 0 before moving the wheel, does not schedule again.
 */
package com.brivaza.buyer.ui.view;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;

/**
 * 市滚轮变化：记下位置，延时刷新区
 */
final class SecondWheelListener implements OnWheelChangedListener {

    final AddressWheelView view;

    SecondWheelListener(AddressWheelView view) {
        this.view = view;
    }

    @Override
    public final void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
        if (newValue != view.cityIndex) {
            view.cityIndex = newValue;
            view.scheduleUpdate(ScheduleRunnable.POSITION_CITY);
        }
    }
}
