/*
 * Lets the user enter a start and a destination, pick bus, walking or driving, and then opens
 * NaviMapView with an intent whose extras use RoutePlanKeys. Each input field gets a
 * RouteSuggestTextWatcher, and results from SuggestionSearch refill one adapter shared by both
 * fields. Recent destinations are loaded from SearchHistoryDbHelper under "routewords" for the
 * list below the inputs, and the last non-empty destination is written back in onDestroy. Location
 * and city come from LocationsManager and are read again on every click. The transit result
 * handler draws the first route on a MapView created in code and gathers step instructions.
 */
package com.brivaza.buyer.ui.activity.nearby;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.OverlayManager;
import com.baidu.mapapi.overlayutil.TransitRouteOverlay;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.brivaza.buyer.R;
import com.brivaza.buyer.LocationsManager;
import com.brivaza.buyer.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class RoutePlanActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
		BaiduMap.OnMapClickListener, OnGetRoutePlanResultListener, OnGetSuggestionResultListener {

	private ListView resultList;
	private MapView mapView;
	private BaiduMap baiduMap;
	private ImageView exchangeButton;
	/**
	 * Loaded in onCreate; onItemClick indexes it directly by list position.
	 */
	ArrayList<String> historyWords;
	boolean pendingSearch = false;
	private LocationsManager locationHelper;
	private KeywordListAdapter listAdapter;

	private BDLocation currentLocation;
	private String currentAddress;
	private String currentCity;
	private String startText;
	private String endText;

	/**
	 * Reset to -1 for each transit result and incremented once per step read, so after three steps
	 * it holds 2.
	 */
	int stepIndex = -1;

	/**
	 * Holds one StringBuffer per route line and is created in onGetTransitRouteResult; it has to
	 * exist before collectStepInstructions is called.
	 */
	private ArrayList stepInstructions;
	RouteLine selectedRouteLine = null;

	OverlayManager overlayManager = null;
	SuggestionSearch suggestionSearch = null;
	/**
	 * Shared by both input fields, so suggestions from a request made in either field appear under
	 * both.
	 */
	private ArrayAdapter<String> suggestionAdapter = null;
	private List<TransitRouteLine> routeLines;
	private RoutePlanSearch routeSearch = null;
	private ImageView busIcon;
	private ImageView walkIcon;
	private ImageView driverIcon;
	private SearchHistoryDbHelper searchDb;
	private AutoCompleteTextView startInput;
	private AutoCompleteTextView endInput;

	// 地址信息
	private void initLocation() {
		// The last fix read here supplies currentCity and the start coordinates that openNaviMap
		// falls back to.
		locationHelper = LocationsManager.getInstance(this);
		locationHelper.ensureStarted();
		currentLocation = locationHelper.getLastLocation();
		currentAddress = currentLocation.getAddrStr();
		currentCity = currentLocation.getCity();
	}

	// 提示输入的数据
	private void bindSuggestions(AutoCompleteTextView auto) {
		// Each call adds another watcher; onCreate calls it once per field.
		auto.addTextChangedListener(new RouteSuggestTextWatcher(this));
	}

	/**
	 * 抽取每一步的方向描述
	 */
	private void collectStepInstructions(RouteLine<?> route) {
		// A null route or step list returns before anything is added to stepInstructions.
		if (route == null || route.getAllStep() == null) {
			return;
		}

		StringBuffer textBuffer = new StringBuffer();
		// Each step recenters baiduMap on its entrance and appends its instruction plus a newline,
		// so steps with text A and B yield "A\nB\n" in one buffer.
		for (int i = 0; i < route.getAllStep().size(); i++) {
			++stepIndex;
			// Shows a toast with the route's terminal title once per step, not once per route.
			showToast(route.getTerminal().getTitle());
			Object step = route.getAllStep().get(i);
			LatLng latlng = null;
			String text = null;
			if (step instanceof DrivingRouteLine.DrivingStep) {
				latlng = ((DrivingRouteLine.DrivingStep) step).getEntrace().getLocation();
				text = ((DrivingRouteLine.DrivingStep) step).getInstructions();
			} else if (step instanceof WalkingRouteLine.WalkingStep) {
				latlng = ((WalkingRouteLine.WalkingStep) step).getEntrace().getLocation();
				text = ((WalkingRouteLine.WalkingStep) step).getInstructions();
			} else if (step instanceof TransitRouteLine.TransitStep) {
				latlng = ((TransitRouteLine.TransitStep) step).getEntrace().getLocation();
				text = ((TransitRouteLine.TransitStep) step).getInstructions();
			}

			// A step of another type, or one without a location or instruction, returns at once,
			// so that route's buffer is never added to stepInstructions.
			if (latlng == null || text == null) {
				return;
			}

			baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(latlng));

			textBuffer.append(text + "\n");

		}
		stepInstructions.add(textBuffer);
	}

	/**
	 * An empty start text sends the current fix's latitude and longitude instead of a start name.
	 * City and destination always come from currentCity and endText, so endText must be set before
	 * this call.
	 */
	private void openNaviMap(String type, String st) {
		Intent intent = new Intent(this, NaviMapView.class);
		if (TextUtils.isEmpty(st)) {
			intent.putExtra(RoutePlanKeys.START_LATITUDE, currentLocation.getLatitude());
			intent.putExtra(RoutePlanKeys.START_LONGITUDE, currentLocation.getLongitude());
		} else {
			intent.putExtra(RoutePlanKeys.START, st);
		}
		intent.putExtra(RoutePlanKeys.ROUTE_LINE, type);
		intent.putExtra(RoutePlanKeys.CITY, currentCity);
		intent.putExtra(RoutePlanKeys.END, endText);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Every click, including the swap button, clears the map, reloads location and resets all
		// three mode icons to unselected before anything else.
		baiduMap.clear();
		initLocation();
		busIcon.setImageResource(R.drawable.icon_nearby_metro);
		walkIcon.setImageResource(R.drawable.icon_nearby_walk);
		driverIcon.setImageResource(R.drawable.icon_nearby_car);
		startText = startInput.getText().toString();
		endText = endInput.getText().toString();
		// An empty destination stops here with a toast, even for the swap button, while the tapped
		// mode icon is still shown selected.
		if (TextUtils.isEmpty(endText)) {
			showToast("请输入关键字");
			if (id == R.id.bus) {
				busIcon.setImageResource(R.drawable.icon_nearby_metro_pre);
			} else if (id == R.id.walk) {
				walkIcon.setImageResource(R.drawable.icon_nearby_walk_pre);
			} else if (id == R.id.driver) {
				driverIcon.setImageResource(R.drawable.icon_nearby_car_pre);
			}
			return;
		}

		PlanNode.withCityNameAndPlaceName(currentCity, startText);
		PlanNode.withCityNameAndPlaceName(currentCity, endText);
		switch (v.getId()) {
		case R.id.bus:
			busIcon.setImageResource(R.drawable.icon_nearby_metro_pre);
			openNaviMap(RoutePlanKeys.BUS_TYPE, startText);
			break;
		case R.id.walk:
			walkIcon.setImageResource(R.drawable.icon_nearby_walk_pre);
			openNaviMap(RoutePlanKeys.WALK_TYPE, startText);
			break;
		case R.id.driver:
			driverIcon.setImageResource(R.drawable.icon_nearby_car_pre);
			openNaviMap(RoutePlanKeys.DRIVER_TYPE, startText);
			break;
		case R.id.icon_nearby_exchange:
			String st = startInput.getText().toString();
			String end = endInput.getText().toString();
			// Swapping exchanges only the two field texts; startText and endText keep the values
			// read above until the next click.
			startInput.setText(end);
			endInput.setText(st);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_routeplan_search);
		searchDb = new SearchHistoryDbHelper(this, "searchwords.db");
		startInput = (AutoCompleteTextView) findViewById(R.id.route_plan_start);
		endInput = (AutoCompleteTextView) findViewById(R.id.route_plan_end);
		// 初始化交换按钮
		exchangeButton = (ImageView) findViewById(R.id.icon_nearby_exchange);
		exchangeButton.setOnClickListener(this);
		// 初始化当前地址
		initLocation();
		// History has to be loaded before the list and its click handler use it.
		historyWords = searchDb.queryRecentKeywords(searchDb.getReadableDatabase(), "routewords");
		resultList = (ListView) findViewById(R.id.my_listview);
		listAdapter = new KeywordListAdapter(this);
		resultList.setAdapter(listAdapter);
		resultList.setOnItemClickListener(this);
		suggestionSearch = SuggestionSearch.newInstance();
		suggestionSearch.setOnGetSuggestionResultListener(this);
		suggestionAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line);
		endInput.setAdapter(suggestionAdapter);
		// 绑定提示信息
		bindSuggestions(endInput);
		startInput.setAdapter(suggestionAdapter);
		bindSuggestions(startInput);
		mapView = new MapView(this);
		baiduMap = mapView.getMap();
		baiduMap.setOnMapClickListener(this);
		LocationsManager.getInstance(this).getLastLocation();

		routeSearch = RoutePlanSearch.newInstance();
		routeSearch.setOnGetRoutePlanResultListener(this);
		LayoutInflater inflater = this.getLayoutInflater();
		View viewTop = inflater.inflate(R.layout.activity_routeplan_topview, null);
		getTopBar().setTitleView(viewTop);
		// The mode icons belong to the top bar's title view, so they are looked up in viewTop
		// rather than in the content layout.
		driverIcon = (ImageView) viewTop.findViewById(R.id.driver);
		busIcon = (ImageView) viewTop.findViewById(R.id.bus);
		walkIcon = (ImageView) viewTop.findViewById(R.id.walk);
		driverIcon.setOnClickListener(this);
		busIcon.setOnClickListener(this);
		walkIcon.setOnClickListener(this);
		busIcon.setImageResource(R.drawable.icon_nearby_metro_pre);
	}

	@Override
	protected void onDestroy() {
		// Only a non-empty destination from the last click is saved, and the write has to happen
		// before searchDb is closed below.
		if (!TextUtils.isEmpty(endText)) {
			SearchHistoryDbHelper.insertKeyword(searchDb.getWritableDatabase(), endText, "routewords");
		}
		// Releases the route search, the suggestion search and the map view created in onCreate.
		routeSearch.destroy();
		suggestionSearch.destroy();
		mapView.onDestroy();
		searchDb.close();
		super.onDestroy();
	}

	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult result) {

	}

	@Override
	public void onGetSuggestionResult(SuggestionResult res) {
		// A null result or suggestion list keeps the current suggestions; otherwise the adapter is
		// emptied and refilled with each suggestion's key.
		if (res == null || res.getAllSuggestions() == null) {
			return;
		}
		suggestionAdapter.clear();
		for (SuggestionResult.SuggestionInfo info : res.getAllSuggestions()) {
			suggestionAdapter.add(info.key);
		}
		suggestionAdapter.notifyDataSetChanged();
	}

	@Override
	public void onGetTransitRouteResult(TransitRouteResult result) {

		// A null result or any error code ends here with a toast.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
			return;
		}

		if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
			// 起终点或途经点地址有岐义
			return;
		}
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			stepIndex = -1;
			routeLines = result.getRouteLines();
			// Only the first route line is drawn, and the overlay becomes both the map's
			// marker-click listener and the stored overlayManager.
			TransitRouteOverlay overlay = new RouteTransitMarkerOverlay(this, baiduMap);
			baiduMap.setOnMarkerClickListener(overlay);
			overlayManager = overlay;
			overlay.setData(result.getRouteLines().get(0));
			overlay.addToMap();
			overlay.zoomToSpan();

			List<TransitRouteLine> allLine = routeLines;
			stepInstructions = new ArrayList<StringBuffer>();
			// Every returned line is walked, and each one adds at most one instruction buffer.
			for (int i = 0; i < allLine.size(); i++) {
				Object routeLine = allLine.get(i);
				if (routeLine instanceof WalkingRouteLine) {
					collectStepInstructions((WalkingRouteLine) routeLine);
				} else if (routeLine instanceof TransitRouteLine) {
					TransitRouteLine line = (TransitRouteLine) routeLine;
					line.getTerminal().getUid();
					collectStepInstructions(line);
				} else if (routeLine instanceof DrivingRouteLine) {
					collectStepInstructions((DrivingRouteLine) routeLine);
				}
			}
			// Setting the same adapter again makes the list rebuild its rows from the current
			// data.
			resultList.setAdapter(listAdapter);

		}
	}

	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult result) {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
		// Fills the destination with the tapped history word and places the cursor after it.
		endInput.setText(historyWords.get(position));
		endInput.setSelection(historyWords.get(position).length());
	}

	@Override
	public void onMapClick(LatLng point) {

	}

	@Override
	public boolean onMapPoiClick(MapPoi poi) {
		return false;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
