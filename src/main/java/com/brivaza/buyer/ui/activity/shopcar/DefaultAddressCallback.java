/*
 * Handles the reply to making one address the default in AddressManagerActivity. On result "1" it
 * shows a tip, marks as default only the address whose id equals addressId, moves the selection to
 * the activity's selectedAddress and refreshes the list. Any other result, and any JSON error,
 * changes nothing the user can see.
 */
package com.brivaza.buyer.ui.activity.shopcar;

import com.brivaza.buyer.model.shopcar.Address;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改默认回调
 */
final class DefaultAddressCallback implements ResponseCallback<String> {
    
    final AddressManagerActivity activity;
    private final String addressId;
    
    DefaultAddressCallback(final AddressManagerActivity activity, 
                    final String addressId) {
        this.activity = activity;
        this.addressId = addressId;
    }
    
    @Override
    public void onResponse(ApiResponse<String> response) {
        activity.progressDialog.dismiss();
        if(response.hasError()) {
            if(response.getMessage() != null && response.getMessage().length() > 0) {
                activity.showToast(response.getMessage());
            }
        } else {
            JSONObject json = null;
            try {
                json = new JSONObject(response.getData());
                String result = json.getString("result");
                if (result != null && "1".equals(result)) {
                    activity.showTip("操作成功");
                    for(Address address : activity.addresses) {
                        // equals is called on addressId, so addressId must not be null; an address
                        // with a null id simply becomes non-default.
                        if(addressId.equals(address.getAddressId())) {
                            address.setIsDefault(1);
                        } else {
                            address.setIsDefault(0);
                        }
                    }
                    for(int i = 0; i < activity.addresses.size(); i++) {
                        activity.addresses.get(i).setSelect(false);
                    }
                    // Every item is deselected first, so only selectedAddress ends up selected;
                    // selectedAddress must be set on the activity before this reply arrives.
                    activity.selectedAddress.setSelect(true);
                    activity.adapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
