/*
 * Transit route overlay whose start and end markers follow the activity's pendingSearch flag: when
 * it is set, both use the ic_launcher drawable; when it is clear, both methods return null.
 */
package com.brivaza.buyer.ui.activity.nearby;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.overlayutil.TransitRouteOverlay;
import com.brivaza.buyer.R;

// 重写TransitRouteOverlay的两个方法以达到显示正确图标
final class RouteTransitMarkerOverlay extends TransitRouteOverlay {
    
    final RoutePlanActivity activity;
    
    public RouteTransitMarkerOverlay(RoutePlanActivity activity,BaiduMap arg0) {
        super(arg0);
        this.activity = activity;
    }

    @Override
    public final BitmapDescriptor getStartMarker() {
        // pendingSearch is read each time the overlay asks for a marker, so its value at drawing
        // time decides the icon.
        if (activity.pendingSearch) {
            return (BitmapDescriptorFactory.fromResource(R.drawable.ic_launcher));
        }
        return null;
    }

    @Override
    public final BitmapDescriptor getTerminalMarker() {
        if (activity.pendingSearch) {
            return (BitmapDescriptorFactory.fromResource(R.drawable.ic_launcher));
        }
        return null;
    }

}
