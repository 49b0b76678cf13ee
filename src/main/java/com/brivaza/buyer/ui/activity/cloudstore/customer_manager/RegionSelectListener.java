/*
 * Writes the address text picked in the region dialog into the edit page's region view and
 * switches it to the normal text colour. Only the text is kept; the RegionLocation is not used.
 */
package com.brivaza.buyer.ui.activity.cloudstore.customer_manager;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.RegionLocation;

/**
 * The picked region becomes the customer's region text.
 */
final class RegionSelectListener implements com.brivaza.buyer.ui.dialog.RegionSelectListener {
    final EditCustomerDataActivity activity;

    RegionSelectListener(EditCustomerDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRegionSelected(String address, RegionLocation region) {
        activity.receiveAddressView.setText(address);
        activity.receiveAddressView.setTextColor(activity.getResources().getColor(R.color.text_1_color));
    }
}
