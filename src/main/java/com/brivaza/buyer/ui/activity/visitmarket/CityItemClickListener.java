/*
 * When a floor row in the popup is tapped, closes the popup, stores that row's FloorInfo id as the
 * activity's floorId and then reloads shops, so the reload uses the new floor.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.view.View;
import android.widget.AdapterView;

import com.brivaza.buyer.model.market.FloorInfo;

final class CityItemClickListener implements AdapterView.OnItemClickListener {
    final ShopListActivity activity;

    CityItemClickListener(ShopListActivity shopListActivity) {
        this.activity = shopListActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.popupWindow.dismiss();
        activity.floorId = ((FloorInfo) parent.getItemAtPosition(position)).getFloorId();
        activity.loadShops();
    }
}
