/*
 * Map overlay of POI search results; tapping a marker asks the activity's poiSearch for that POI's
 * details by uid.
 */
package com.brivaza.buyer.ui.activity.nearby;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.overlayutil.PoiOverlay;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiDetailSearchOption;

//百度地图POI检索覆盖物
final class PoiResultOverlay extends PoiOverlay {
    
    final NearbyDetailActivity activity;
    public PoiResultOverlay(NearbyDetailActivity activity,BaiduMap arg0) {
        super(arg0);
        this.activity = activity;
    }
    @Override
    public final boolean onPoiClick(int index) {
        super.onPoiClick(index);
        // 检索被点击POI的详情
        PoiInfo poi = getPoiResult().getAllPoi().get(index);
        activity.poiSearch.searchPoiDetail((new PoiDetailSearchOption()).poiUid(poi.uid));
        // Returning true marks the click as handled.
        return true;
    }
    
}
