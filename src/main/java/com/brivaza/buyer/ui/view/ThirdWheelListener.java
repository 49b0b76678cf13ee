/*
 * Keeps AddressWheelView's district index in step with the third wheel and asks the view to
 * schedule a district update only when that index really changes.
 */
package com.brivaza.buyer.ui.view;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;

/**
 * 区滚轮变化：记下位置，延时通知选择
 */
final class ThirdWheelListener implements OnWheelChangedListener {

    final AddressWheelView view;

    ThirdWheelListener(AddressWheelView view) {
        this.view = view;
    }

    @Override
    public final void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
        // Moves whose index is already recorded are skipped, such as the ones UpdateRunnable makes
        // after writing the index first.
        if (newValue != view.districtIndex) {
            view.districtIndex = newValue;
            view.scheduleUpdate(ScheduleRunnable.POSITION_DISTRICT);
        }
    }
}
