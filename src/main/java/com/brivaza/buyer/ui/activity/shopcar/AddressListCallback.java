/*
 * Fills the address list of AddressManagerActivity from a fetched list of Address objects, marks
 * each default address as selected and refreshes the adapter. The progress dialog is closed last,
 * on both the error path and the success path.
 */
package com.brivaza.buyer.ui.activity.shopcar;

import com.brivaza.buyer.model.shopcar.Address;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.ArrayList;

/**
 * 获取收货地址回调
 * 
 */
final class AddressListCallback implements
        ResponseCallback<ArrayList<Address>> {

    final AddressManagerActivity activity;

    AddressListCallback(final AddressManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ApiResponse<ArrayList<Address>> response) {
        if (response.hasError()) {
            if (response.hasMessage()) {
                activity.showToast(response.getMessage());
            }
        } else {
            ArrayList<Address> items = response.getData();
            // A null or empty list keeps the addresses already shown instead of clearing them.
            if (items != null && items.size() > 0) {
                activity.addresses.clear();
                activity.addresses.addAll(items);
                for (int i = 0; i < activity.addresses.size(); i++) {
                    Address address = activity.addresses.get(i);
                    // The selection starts out equal to each address's default flag.
                    address.setSelect(address.isDefault());
                }
                activity.adapter.notifyDataSetChanged();
            }
        }
        activity.progressDialog.dismiss();
    }
}
