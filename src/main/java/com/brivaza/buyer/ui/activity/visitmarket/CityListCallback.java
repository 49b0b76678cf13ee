/*
 * Handles the city list response for VisitMarketActivity. On success it stores the cities and
 * picks the first one as the current city. On an empty result it shows an empty page, and on error
 * it shows the error page, where a retry can ask again.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import com.brivaza.buyer.model.market.City;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

final class CityListCallback implements ResponseCallback<List<City>> {
    final VisitMarketActivity activity;

    CityListCallback(VisitMarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ApiResponse<List<City>> response) {
        // Any server message is shown as a toast first, then the error page replaces the content.
        if (response.hasError()) {//网络异常
            if (response.hasMessage()) {
                activity.showToast(response.getMessage());
            }
            this.activity.pageLayout.showDefaultError();
        } else {
            this.activity.pageLayout.showContent();
            // The city button is enabled again as soon as a response without error arrives, even
            // when the list turns out to be empty.
            activity.cityButton.setEnabled(true);
            activity.cities = (ArrayList) response.getData();
            // A null or empty list leaves cityId and cityName as they were and shows the
            // empty-state message instead.
            if (this.activity.cities != null && this.activity.cities.size() > 0) {
                activity.cityId = activity.cities.get(0).getCityId();
                activity.cityName = activity.cities.get(0).getCityName();
                activity.cityText.setText(activity.cityName);
                activity.resolveCity();
            } else
                this.activity.pageLayout.showEmpty("暂时获取不到城市信息，\n请检测网络之后重试...");
        }
    }
}
