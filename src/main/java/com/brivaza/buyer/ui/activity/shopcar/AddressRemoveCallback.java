/*
 * Handles the reply to removing one address from the list in AddressManagerActivity. On result "1"
 * the Address passed in is removed from the activity's list and the adapter is refreshed. Other
 * results show the server message, and a body that is not valid JSON or has no "result" shows a
 * failure toast.
 */
package com.brivaza.buyer.ui.activity.shopcar;

import com.brivaza.buyer.model.shopcar.Address;
import com.brivaza.lib.util.LogUtils;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class AddressRemoveCallback implements ResponseCallback<String> {
    
    final AddressManagerActivity activity;
    /**
     * The entry to drop from activity.addresses; List.remove matches it by equals, so it should
     * come from that list.
     */
    private final Address address;
    
    AddressRemoveCallback(final AddressManagerActivity activity, 
                    final Address address) {
        this.activity = activity;
        this.address = address;
    }

    @Override
    public void onResponse(ApiResponse<String> response) {
        activity.progressDialog.dismiss();
        if (response.hasError()) {
            // Errors are only logged here, and the user sees no toast.
            LogUtils.info("data", "error:" + response.getMessage());
        } else {
            String body = response.getData();
            if (body != null) {
                try {
                    JSONObject json = new JSONObject(body);
                    if("1".equals(json.getString("result"))) {
                        activity.addresses.remove(address);
                        activity.adapter.notifyDataSetChanged();
                        ToastUtils.showToast(activity, "地址删除成功");
                    } else {
                        ToastUtils.showToast(activity,
                                        json.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showToast(activity, "地址删除失败");
                }
                
            }
        }
    }
}
