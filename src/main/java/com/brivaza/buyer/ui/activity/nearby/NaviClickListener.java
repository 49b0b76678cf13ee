/*
 * Handles a tap on the navigation button of NearbyDetailActivity by starting NaviMapView with an
 * intent that carries both route endpoints, the city and a walk-or-drive mode. The destination
 * comes from the POI detail result. The start coordinates come from the activity's location field,
 * read at click time. The start and end LatLng pair given to the constructor only decides the
 * mode.
 */
package com.brivaza.buyer.ui.activity.nearby;

import android.content.Intent;
import android.view.View;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.utils.DistanceUtil;

// 导航按钮的点击响应事件
final class NaviClickListener implements View.OnClickListener {
    
    final NearbyDetailActivity activity;
    
    NaviClickListener(NearbyDetailActivity activity, PoiDetailResult poiDetailResult, LatLng start, LatLng end) {
        super();
        this.activity = activity;
        this.result = poiDetailResult;
        this.start = start;
        this.end = end;
    }

    private final PoiDetailResult result;
    private final LatLng start;
    private final LatLng end;

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, NaviMapView.class);
        intent.putExtra(RoutePlanKeys.FLAG, RoutePlanKeys.FLAG);
        intent.putExtra(RoutePlanKeys.END_LATITUDE, this.result.getLocation().latitude);
        // Straight-line distance in meters between the constructor's start and end points. For
        // example, 850 gives WALK_TYPE, while 1000 or more gives DRIVER_TYPE.
        double distance = DistanceUtil.getDistance(this.start, this.end);
        // 当起点和终点距离在1公里内时为步行，否者为开车
        if (distance < 1000) {
            intent.putExtra(RoutePlanKeys.ROUTE_LINE, RoutePlanKeys.WALK_TYPE);
        } else {
            intent.putExtra(RoutePlanKeys.ROUTE_LINE, RoutePlanKeys.DRIVER_TYPE);
        }
        intent.putExtra(RoutePlanKeys.END_LONGITUDE, this.result.getLocation().longitude);
        // activity.location is read only when the button is clicked, so it must be set by then.
        intent.putExtra(RoutePlanKeys.START_LATITUDE, this.activity.location.getLatitude());
        intent.putExtra(RoutePlanKeys.START_LONGITUDE, this.activity.location.getLongitude());
        intent.putExtra(RoutePlanKeys.CITY, this.activity.city);

        activity.startActivity(intent);
    }

}
