/*
 * Holds three indexes set by setIndexes and, when run, writes them into AddressWheelView and has
 * applySelection move the wheels there. Until setIndexes is called, all three are 0.
 */
package com.brivaza.buyer.ui.view;

/**
 * 把三个滚轮滚到指定的省、市、区位置
 */
final class UpdateRunnable implements Runnable {

    final AddressWheelView view;

    private int provinceIndex;
    private int cityIndex;
    private int districtIndex;

    UpdateRunnable(AddressWheelView view) {
        this.view = view;
    }

    final void setIndexes(int provinceIndex, int cityIndex, int districtIndex) {
        this.provinceIndex = provinceIndex;
        this.cityIndex = cityIndex;
        this.districtIndex = districtIndex;
    }

    @Override
    public final void run() {
        // Recorded first, so the wheel listeners take the moves below as already handled.
        view.provinceIndex = provinceIndex;
        view.cityIndex = cityIndex;
        view.districtIndex = districtIndex;
        // Because the indexes already match, the district listener schedules no new update for
        // this move.
        AddressWheelView.applySelection(view, provinceIndex, cityIndex, districtIndex);
    }
}
