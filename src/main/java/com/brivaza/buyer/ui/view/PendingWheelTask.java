/*
 * Reports the selected province, city and district through AddressWheelView.notifySelection, but
 * only when all three lists are non-empty, so the indexes point at real entries.
 */
package com.brivaza.buyer.ui.view;

/**
 * 通知当前选中的省、市、区
 */
final class PendingWheelTask implements Runnable {

    final AddressWheelView view;

    PendingWheelTask(AddressWheelView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        if (!view.provinces.isEmpty() && !view.cities.isEmpty() && !view.districts.isEmpty()) {
            AddressWheelView.notifySelection(view);
        }
    }
}
