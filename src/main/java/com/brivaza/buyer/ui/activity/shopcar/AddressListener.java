/*
 * Fills the checkout screen's address block when the address request made by OrderInfoListener
 * returns, reaching every view and field through that listener's SettleAccountsActivity. An error
 * response, or a successful one with no data, hides the address content and shows the
 * empty-address layout. Otherwise it stores the address, shows the name, the phone, and the region
 * followed by the street, then reprices each store and refreshes the store list.
 */
package com.brivaza.buyer.ui.activity.shopcar;

import android.view.View;

import com.brivaza.buyer.model.shopcar.Address;
import com.brivaza.buyer.model.shopcar.Store;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

final class AddressListener implements ResponseCallback<Address> {
    final OrderInfoListener parentListener;

    AddressListener(final OrderInfoListener listener) {
        this.parentListener = listener;
    }

    @Override
    public final void onResponse(ApiResponse<Address> response) {
        if (response.hasError()) {
            if (response.hasMessage()) {
                // The server message is optional, so an error with no message only switches the
                // layouts.
                parentListener.activity.showToast(response.getMessage());
            }

            parentListener.activity.addressContentLayout.setVisibility(View.GONE);
            parentListener.activity.emptyAddressLayout.setVisibility(View.VISIBLE);
        } else {
            parentListener.activity.address = response.getData();
            if (parentListener.activity.address != null) {
                parentListener.activity.nameText.setText(parentListener.activity.address.getName());
                parentListener.activity.phoneText.setText(parentListener.activity.address.getPhone());
                parentListener.activity.addressText.setText(parentListener.activity.address.getRegionName() + " " + parentListener.activity.address.getAddress());
                // Freight depends on the delivery address, so each store that OrderInfoListener
                // already added is reconfigured before the adapter redraws.
                for(Store store : parentListener.activity.stores) {
                    store.configFreight(parentListener.activity.address);
                }
                parentListener.activity.storeAdapter.notifyDataSetChanged();
            } else {
                parentListener.activity.addressContentLayout.setVisibility(View.GONE);
                parentListener.activity.emptyAddressLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
