/*
 * Refreshes the lower wheels of one AddressWheelView after a change. It first stops all three
 * wheels. For a province change it loads that province's cities and resets the city wheel; for a
 * province or city change it loads the districts. setPosition lets one instance be reused for a
 * new change.
 */
package com.brivaza.buyer.ui.view;

import com.brivaza.buyer.model.RegionLocation;

import java.util.ArrayList;

/**
 * 滚轮停下后刷新下级滚轮：省变了重载市和区，市变了重载区，然后通知选择
 */
final class ScheduleRunnable implements Runnable {

    static final int POSITION_PROVINCE = 1;
    static final int POSITION_CITY = 2;
    static final int POSITION_DISTRICT = 3;

    final AddressWheelView view;

    private int position;

    ScheduleRunnable(AddressWheelView view, int position) {
        this.view = view;
        this.position = position;
    }

    final void setPosition(int position) {
        this.position = position;
    }

    @Override
    public final void run() {
        AddressWheelView.finishWheels(view);
        if (position == POSITION_PROVINCE) {
            // An empty province list gives an empty city list, which in turn empties the districts
            // below it.
            view.cities = view.provinces.isEmpty() ? new ArrayList<RegionLocation>()
                    : RegionLocation.getSubRegion(view.provinces.get(view.provinceIndex).getRegionId());
            view.cityIndex = 0;
            view.setSecondItems(view.cities).resetSecondIndex();
        }
        // The province branch falls through to here, so a province change also reloads districts
        // from the newly loaded first city.
        if (position == POSITION_PROVINCE || position == POSITION_CITY) {
            view.districts = view.cities.isEmpty() ? new ArrayList<RegionLocation>()
                    : RegionLocation.getSubRegion(view.cities.get(view.cityIndex).getRegionId());
            view.districtIndex = 0;
            view.setThirdItems(view.districts).resetThirdIndex();
        }
        // With POSITION_DISTRICT both branches are skipped and only this report runs.
        if (!view.provinces.isEmpty() && !view.cities.isEmpty() && !view.districts.isEmpty()) {
            AddressWheelView.notifySelection(view);
        }
    }
}
