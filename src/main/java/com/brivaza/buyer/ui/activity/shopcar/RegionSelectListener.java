/*
 * Receives the region picked in the region dialog and copies it into AddOrUpdateAddressActivity:
 * the display text, the region itself and the region's id on the address being edited.
 */
package com.brivaza.buyer.ui.activity.shopcar;

import com.brivaza.buyer.model.RegionLocation;

final class RegionSelectListener implements com.brivaza.buyer.ui.dialog.RegionSelectListener {
    
    final AddOrUpdateAddressActivity activity;
    
    RegionSelectListener(final AddOrUpdateAddressActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onRegionSelected(String info, RegionLocation region) {
        activity.locationText.setText(info);
        activity.region = region;
        activity.address.setRegionId(activity.region.getRegionId());
    }
}
