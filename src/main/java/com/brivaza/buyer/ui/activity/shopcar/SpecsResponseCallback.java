/*
 * Merges per-spec stock values from the server into EditShopCarListActivity, then recomputes and
 * redraws. addButton is made visible whatever the outcome, undoing the hide done by
 * ColorSizeResponseCallback.
 */
package com.brivaza.buyer.ui.activity.shopcar;

import android.view.View;

import com.brivaza.buyer.model.shopcar.EditShopColorSize.Specs;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.HashMap;

final class SpecsResponseCallback implements ResponseCallback<HashMap<String, String>> {
    final EditShopCarListActivity activity;

    SpecsResponseCallback(final EditShopCarListActivity editShopCarListActivity) {
        activity = editShopCarListActivity;
    }

    @Override
    public final void onResponse(final ApiResponse<HashMap<String, String>> response) {
        activity.addButton.setVisibility(View.VISIBLE);
        if(!response.hasError()){
            final HashMap<String, String> map1 = response.getData();
            // Only the ids of activity.colorSize's specs are copied. For example, specs A and B
            // with the reply {A:"3", C:"5"} write only A, leave B unchanged and ignore C.
            for (final Specs specs : activity.colorSize.getSpecs()){
                if(map1.containsKey(specs.getSpecId())){
                    activity.stockBySpecId.put(specs.getSpecId(), map1.get(specs.getSpecId()));
                }
            }
            // Stock is synced before totals are recomputed and the list redrawn, so both use the
            // new values.
            activity.syncStockFromMap();
            activity.updateTotal();
            activity.adapter.notifyDataSetChanged();
        }else{
            if(response.hasMessage()){
                activity.showToast(response.getMessage());
            }
        }
    }
}
