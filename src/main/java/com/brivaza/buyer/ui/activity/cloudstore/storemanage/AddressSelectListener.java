/*
 * Stores a region picked in a dialog on the store setup screen: the address text is always shown,
 * while the region object and its code follow the pick.
 */
package com.brivaza.buyer.ui.activity.cloudstore.storemanage;

import com.brivaza.buyer.model.RegionLocation;
import com.brivaza.buyer.ui.dialog.RegionSelectListener;

/**
 * The picked region becomes the store's region text and region code.
 */
final class AddressSelectListener implements RegionSelectListener {
    final CloudStoreSetActivity activity;

    AddressSelectListener(CloudStoreSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRegionSelected(String address, RegionLocation region) {
        activity.storeAddressText.setText(address);
        activity.selectedRegion = region;
        // With a null region the old regionCode stays; e.g. a region id of 110101 gives regionCode
        // "110101".
        if (region != null) {
            activity.regionCode = String.valueOf(region.getRegionId());
        }
    }
}
