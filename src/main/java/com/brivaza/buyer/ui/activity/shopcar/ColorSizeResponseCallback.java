/*
 * Handles the colour and size reply for EditShopCarListActivity. On error it shows any server
 * message. Otherwise it stores the data in activity.colorSize and, if that is not null, groups it
 * by colour, draws goods info, colours and prices, hides addButton and requests goods info. The
 * page content is shown in every case.
 */
package com.brivaza.buyer.ui.activity.shopcar;

import android.view.View;

import com.brivaza.buyer.model.shopcar.EditShopColorSize;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

final class ColorSizeResponseCallback implements ResponseCallback<EditShopColorSize> {
    final EditShopCarListActivity activity;

    ColorSizeResponseCallback(final EditShopCarListActivity editShopCarListActivity) {
        activity = editShopCarListActivity;
    }

    @Override
    public final void onResponse(final ApiResponse<EditShopColorSize> response) {
        if(response.hasError()){
            if(response.hasMessage()){
                activity.showToast(response.getMessage());
            }
        }else{
            // Stored before the null check, so a null payload clears activity.colorSize.
            activity.colorSize = response.getData();
            if(activity.colorSize != null){
                activity.colorSize.colorByclassify();
                activity.showGoodsInfo();
                activity.showColors();
                activity.showPrices();
                // SpecsResponseCallback makes addButton visible again when its reply arrives.
                activity.addButton.setVisibility(View.GONE);
                activity.requestGoodsInfo();
            }
        }
        activity.pageLayout.showContent();
    }
}
