/*
 * Shows a driving, walking or transit route on a Baidu map between two endpoints given in the
 * launching Intent. onCreate reads the route kind, place names, coordinates and city, builds the
 * start and end PlanNodes, shows a loading dialog and starts one RoutePlanSearch request. The
 * answer arrives later in the matching onGet...RouteResult callback. That callback draws a route
 * overlay, makes it the map's marker click listener, zooms to it and closes the dialog, or shows a
 * toast when nothing was found. Driving results also pass through showRouteSteps, which collects
 * each route line's step instructions into routeInstructions. onDestroy releases the search object
 * and the map view.
 */
package com.brivaza.buyer.ui.activity.nearby;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.overlayutil.OverlayManager;
import com.baidu.mapapi.overlayutil.TransitRouteOverlay;
import com.baidu.mapapi.overlayutil.WalkingRouteOverlay;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.brivaza.buyer.R;
import com.brivaza.buyer.LocationsManager;
import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.sellerbuyer.dialog.LoadingDialog;
import com.brivaza.sellerbuyer.ui.activity.ActionBarHelper;

import java.util.ArrayList;
import java.util.List;

public class NaviMapView extends BaseActivity implements BaiduMap.OnMapClickListener, OnGetRoutePlanResultListener {
    private MapView mapView;
    // 节点索引,供浏览节点时使用
    int stepIndex = -1;
    /**
     * Created in onCreate with this activity as its result listener, and destroyed in onDestroy.
     * Results come back through the three onGet...RouteResult callbacks, not as return values.
     */
    private RoutePlanSearch routePlanSearch = null;
    /**
     * Built in onCreate either from a place name in naviCity or from the start coordinates.
     */
    private PlanNode startNode;
    private PlanNode endNode;
    /**
     * Set only when locateUser found a fix; otherwise it stays null and the map is not re-centred.
     */
    private LatLng currentLatLng;
    private BDLocation currentLocation;

    private LoadingDialog loadingDialog;

    boolean routeDrawn = false;
    /**
     * Holds the overlay drawn by the latest result callback. When a driving result has several
     * lines, it ends up holding the overlay of the last one.
     */
    OverlayManager routeOverlay = null;
    private BaiduMap baiduMap;
    /**
     * Raw list of StringBuffers, one per driving route line. It is created anew in
     * onGetDrivingRouteResult before showRouteSteps runs, because showRouteSteps adds to it and
     * needs it to be non-null.
     */
    private ArrayList routeInstructions;
    /**
     * Every walking route line from the last walking result, although only the first one is drawn.
     */
    private List<WalkingRouteLine> walkingRouteLines;


    /**
     * Reads the last fix from the shared LocationsManager after making sure it is started.
     * currentLocation stays null until the manager has a fix.
     */
    private void locateUser() {
        LocationsManager locationsManager = LocationsManager.getInstance(this);
        // The manager is started before the last location is read. On an early call there may not
        // be a fix yet, so the value read can be null.
        locationsManager.ensureStarted();
        currentLocation = locationsManager.getLastLocation();
        if (currentLocation != null) {
            currentLocation.getAddrStr();
            currentLocation.getCity();
        }
    }

    /**
     * 显示行驶路线
     *
     */
    private void showRouteSteps(RouteLine<?> routeLine) {
        // Walks the steps in order and reads each step's entrance location and instruction text
        // according to its driving, walking or transit type. The map is moved to each entrance in
        // turn, so it ends up centred on the last step. stepIndex goes up once for each visited
        // step and is reset to -1 by the callbacks before a new pass.
        if (routeLine != null && routeLine.getAllStep() != null) {
            StringBuffer nSBuf = new StringBuffer();
            for (int i = 0; i < routeLine.getAllStep().size(); i++) {
                stepIndex++;
                routeLine.getTerminal().getTitle();
                Object step = routeLine.getAllStep().get(i);
                String content = null;
                LatLng location = null;
                if (step instanceof DrivingRouteLine.DrivingStep) {
                    location = ((DrivingRouteLine.DrivingStep) step).getEntrace().getLocation();
                    content = ((DrivingRouteLine.DrivingStep) step).getInstructions();
                } else if (step instanceof WalkingRouteLine.WalkingStep) {
                    location = ((WalkingRouteLine.WalkingStep) step).getEntrace().getLocation();
                    content = ((WalkingRouteLine.WalkingStep) step).getInstructions();
                } else if (step instanceof TransitRouteLine.TransitStep) {
                    location = ((TransitRouteLine.TransitStep) step).getEntrace().getLocation();
                    content = ((TransitRouteLine.TransitStep) step).getInstructions();
                }
                // If a step has no location or no text, the method returns at once and the buffer
                // is never added. For example, with three steps where the third has no
                // instructions, nothing is stored for that line and the map stays on step two.
                if (location != null && content != null) {
                    MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(location);
                    baiduMap.setMapStatus(update);
                    nSBuf.append(content + "\n");
                } else {
                    return;
                }

            }
            // One buffer per route line, with the lines joined by newlines.
            routeInstructions.add(nSBuf);
        }
    }


    @SuppressLint("ShowToast")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage("请稍候...");
        // The dialog is cancelable, so the user can close it. Otherwise only one of the result
        // callbacks dismisses it.
        loadingDialog.setCancelable(true);
        // 获取地图控件引用
        setContentView(R.layout.activity_navi_view);
        ActionBarHelper actionBar = getTopBar();
        actionBar.setupLayout();
        actionBar.setTitle("搜索结果");
        mapView = (MapView) findViewById(R.id.navi_map_view);
        /**
         * 获取BaiduMap对象，控制地图状态及内容
         */
        baiduMap = mapView.getMap();
        // The click callbacks below leave map taps unhandled, but registering keeps this activity
        // as the tap listener.
        baiduMap.setOnMapClickListener(this);
        routePlanSearch = RoutePlanSearch.newInstance();
        routePlanSearch.setOnGetRoutePlanResultListener(this);
        locateUser();
        loadingDialog.show();
        Intent intent = getIntent();
        String routeLine = intent.getStringExtra(RoutePlanKeys.ROUTE_LINE);
        String start = intent.getStringExtra(RoutePlanKeys.START);
        String finish = intent.getStringExtra(RoutePlanKeys.END);
        String naviCity = intent.getStringExtra(RoutePlanKeys.CITY);
        String tittle = intent.getStringExtra("title");
        // Missing coordinate extras default to 0, so a node built from them would sit at latitude
        // 0, longitude 0.
        Double endLatitude = intent.getDoubleExtra(RoutePlanKeys.END_LATITUDE, 0);
        Double endLongitude = intent.getDoubleExtra(RoutePlanKeys.END_LONGITUDE, 0);
        Double startLatitude = intent.getDoubleExtra(RoutePlanKeys.START_LATITUDE, 0);
        Double startLongitude = intent.getDoubleExtra(RoutePlanKeys.START_LONGITUDE, 0);
        // Reads the fix again right before it is used to centre the map, in case the manager has
        // received one since the first call.
        locateUser();
        // Centers on the user's last fix first, when there is one. The route overlay zooms to the
        // route once a result arrives.
        if (currentLocation != null) {
            currentLatLng = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
            MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(currentLatLng);
            baiduMap.animateMapStatus(update);
        }
        LatLng startLatlng = new LatLng(startLatitude, startLongitude);
        LatLng endLatlng = new LatLng(endLatitude, endLongitude);
        // Falls back to a fixed city name. It is used both for place-name nodes and as the
        // required city of a transit search.
        if (naviCity == null) {
            naviCity = "广州";
        }
        // Without a route kind no search is started, so no callback will close the loading dialog.
        if (!TextUtils.isEmpty(routeLine)) {
            // An empty start name means the start is taken from the coordinate extras; otherwise
            // the name is looked up in naviCity.
            if (TextUtils.isEmpty(start)) {
                startNode = PlanNode.withLocation(startLatlng);
            } else {
                startNode = PlanNode.withCityNameAndPlaceName(naviCity, start);
            }
            // 终点
            endNode = PlanNode.withCityNameAndPlaceName(naviCity, finish);
            // 以经纬度作为起终点
            if (!TextUtils.isEmpty(intent.getStringExtra("flag")) && intent.getStringExtra("flag").equals("flag")) {
                // Coordinates override both place names when the "flag" extra matches.
                startNode = PlanNode.withLocation(startLatlng);
                endNode = PlanNode.withLocation(endLatlng);
            }
            // The accepted kinds are "driver", "walk" and "bus". Any other value starts no
            // request. Transit searches also need a city, and they use the time-first bus policy.
            switch (routeLine) {
                case "driver":
                    routePlanSearch.drivingSearch(new DrivingRoutePlanOption()
                            .from(startNode).to(endNode));
                    break;
                case "walk":
                    routePlanSearch.walkingSearch(new WalkingRoutePlanOption()
                            .from(startNode).to(endNode));
                    break;
                case "bus":
                    routePlanSearch.transitSearch((new TransitRoutePlanOption())
                            .from(startNode).policy(TransitRoutePlanOption.TransitPolicy.EBUS_TIME_FIRST)
                            .city(naviCity).to(endNode));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The search object is released before the map view is destroyed and before the base class
        // teardown runs.
        routePlanSearch.destroy();
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean onMapPoiClick(MapPoi arg0) {
        // Returning false leaves POI taps to the map's default handling.
        return false;
    }

    /**
     * 地图单击事件回调函数
     *
     * @param point 点击的地理坐标
     */
    @Override
    public void onMapClick(LatLng point) {
    }

    /**
     * 驾车路线数据回调
     */
    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {
        // Only NO_ERROR continues. A null result or any error code goes to the toast branch below.
        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
            if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
                // 起终点或途经点地址有岐义，通过以下接口获取建议查询信息
                result.getSuggestAddrInfo();
                loadingDialog.dismiss();
            } else {
                if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                    // Resets the step counter before the step walk further down.
                    stepIndex = -1;
                    List<DrivingRouteLine> routeLines = result.getRouteLines();
                    // Draws every returned line as its own overlay. Each zoomToSpan re-fits the
                    // view, so the final view and the marker listener belong to the last line.
                    for (int i = 0; i < routeLines.size(); i++) {
                        DrivingRouteOverlay overlay = new NaviDrivingOverlay(NaviMapView.this, baiduMap);
                        routeOverlay = overlay;
                        baiduMap.setOnMarkerClickListener(overlay);
                        overlay.setData(result.getRouteLines().get(i));
                        overlay.addToMap();
                        overlay.zoomToSpan();
                    }
                    // A fresh list per result, so instructions from an earlier search are not
                    // kept.
                    routeInstructions=new ArrayList();
                    // Dispatches on the runtime type of each line to the shared step reader.
                    for (int i = 0; i < routeLines.size(); i++) {
                        Object o = routeLines.get(i);
                        if (o instanceof WalkingRouteLine) {
                            showRouteSteps((WalkingRouteLine) o);
                        } else if (o instanceof TransitRouteLine) {
                            TransitRouteLine line = (TransitRouteLine) o;
                            line.getTerminal().getUid();
                            showRouteSteps(line);
                        } else if (o instanceof DrivingRouteLine) {
                            showRouteSteps((DrivingRouteLine) o);
                        }

                    }
                }
                loadingDialog.dismiss();
            }
        } else {
            // On a null result or any error the toast is shown and the loading dialog is closed.
            Toast.makeText(NaviMapView.this,"抱歉，未找到结果", Toast.LENGTH_SHORT).show();
            loadingDialog.dismiss();
        }
    }

    /**
     * 公交换乘路线数据回调
     */
    @Override
    public void onGetTransitRouteResult(TransitRouteResult result) {
        // Same gate as the driving callback: only an error-free, non-null result draws anything.
        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
            if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
                // 起终点或途经点地址有岐义
                loadingDialog.dismiss();
            } else {
                if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                    stepIndex = -1;
                    TransitRouteOverlay overlay = new NaviTransitOverlay(NaviMapView.this, baiduMap);
                    baiduMap.setOnMarkerClickListener(overlay);
                    routeOverlay = overlay;
                    // Only the first suggested transit plan is drawn.
                    overlay.setData(result.getRouteLines().get(0));
                    overlay.addToMap();
                    overlay.zoomToSpan();
                }
                loadingDialog.dismiss();
            }
        } else {
            Toast.makeText(NaviMapView.this,"抱歉，未找到结果", Toast.LENGTH_SHORT).show();
            loadingDialog.dismiss();
        }
    }

    /**
     * 步行路线数据回调
     */
    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult result) {
        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
            if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
                // 起终点或途经点地址有岐义
                loadingDialog.dismiss();
            } else {
                if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                    stepIndex = -1;
                    WalkingRouteOverlay overlay = new NaviWalkingOverlay(NaviMapView.this, baiduMap);
                    baiduMap.setOnMarkerClickListener(overlay);
                    routeOverlay = overlay;
                    // All walking lines are kept, while only the first is drawn below.
                    walkingRouteLines = result.getRouteLines();
                    // Any exception while setting data, adding the overlay or zooming is printed,
                    // and the dialog is still dismissed after the block.
                    try {
                        overlay.setData(result.getRouteLines().get(0));
                        overlay.addToMap();
                        overlay.zoomToSpan();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                loadingDialog.dismiss();
            }
        } else {
            Toast.makeText(NaviMapView.this,"抱歉，未找到结果", Toast.LENGTH_SHORT).show();
            loadingDialog.dismiss();
        }
    }

}
