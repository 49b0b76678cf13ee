/*
 * Nearby screen: it shows the user's current address above entry points to nearby markets, shops
 * and goods. onCreateView inflates a list root and a separate content view. onActivityCreated then
 * wires the map, location client, click targets, loading dialog and network check, reads the
 * location, and installs a one-row NearbyAdapter with a refresh listener. The address and the
 * views are package-visible because NearbyAdapter and the refresh listener read them. The map view
 * is paused and resumed alongside the fragment's lifecycle and its hidden state.
 */
package com.brivaza.buyer.ui.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.brivaza.buyer.LocationsManager;
import com.brivaza.buyer.R;
import com.brivaza.buyer.ui.activity.MainActivity;
import com.brivaza.buyer.ui.activity.visitmarket.GoodsListActivity;
import com.brivaza.buyer.ui.activity.visitmarket.MarketListActivity;
import com.brivaza.buyer.ui.activity.visitmarket.ShopListActivity2;
import com.brivaza.sellerbuyer.dialog.LoadingDialog;
import com.brivaza.sellerbuyer.ui.activity.ActionBarHelper;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class NearbyFragment extends BaseToastFragment implements View.OnClickListener {
	
	/**
	 * Created in onActivityCreated and stopped in onDestroy.
	 */
	LocationClient locationClient;
	private double longitude;
	private double latitude;
	/**
	 * Shared with NearbyAdapter. While it is null or empty, showing the fragment again triggers
	 * another location refresh.
	 */
	String address;
	private BaiduMap baiduMap;
	private MapView mapView;
	private LinearLayout mapContainer;
	private BDLocation location;
	/**
	 * The one row that NearbyAdapter returns; it is separate from rootView, which holds the list
	 * itself.
	 */
	View nearbyView;
	TextView addressView;

	MainActivity activity;
	PullToRefreshListView refreshList;
	private View rootView;
	private boolean started = true;
	private LoadingDialog loadingDialog;
	
	boolean enabled = true;
	
	private LocationsManager locationHelper;

	
	/**
	 * Needs loadingDialog and addressView, so it may only run after onActivityCreated has set
	 * them. The location comes from the LocationsManager singleton's last known fix. If that is
	 * null, the coordinates, address and label all keep their previous values.
	 */
	final void refreshLocation(){
		loadingDialog.show();
		locationHelper = LocationsManager.getInstance(getActivity());
		locationHelper.ensureStarted();
		loadingDialog.dismiss();
		location = locationHelper.getLastLocation();
		if (location != null && location != null) {
			latitude = location.getLatitude();
			longitude = location.getLongitude();
			address = location.getAddrStr();
			if (!TextUtils.isEmpty(address)) {
				addressView.setText(address);
			}else{
				addressView.setText("定位失败，请下拉刷新重试！");
			}
		}
	}
	
	/**
	 * "Settings" hands off to NetworkSettingsClickListener, and "Cancel" just closes the dialog.
	 */
	private void showNoNetworkDialog(Context context){
		new AlertDialog.Builder(context)
										.setTitle("未连接到网络")
										.setMessage("请在网络设置中打开网络连接").setPositiveButton("设置", new NetworkSettingsClickListener(this))
										.setNegativeButton("取消", new DismissClickListener(this)).show();
    }
	
	private void startListActivity(Class<?> cls){
		Intent intent = new Intent(activity, cls);
		// Every list opened this way gets the same "distance" extra, with an equal key and value.
		intent.putExtra("distance", "distance");
		startActivity(intent);
	}
	
	private boolean isNetworkAvailable() {
	    ConnectivityManager connectivity = (ConnectivityManager) activity
	    		.getSystemService(Context.CONNECTIVITY_SERVICE);
	    // Returns false when there is no active network, and otherwise whatever that network
	    // reports as available. It reads activity, so it needs onActivityCreated to have run.
	    return connectivity.getActiveNetworkInfo() != null
	    		? connectivity.getActiveNetworkInfo().isAvailable() : false;
  }

	private void setupTitleBar() {
		ActionBarHelper topBar = getTopBar();
		topBar.setupLayout();
		topBar.setLeftVisible(false);
		topBar.setTitle("附近");
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// The host must be a MainActivity, or this cast throws.
		activity = (MainActivity) getActivity();

		// The Baidu SDK is initialized with the application context before any MapView is
		// constructed.
		SDKInitializer.initialize(activity.getApplicationContext());
		mapView = new MapView(activity);
        baiduMap = mapView.getMap();
		Log.d("mBaiduMap", "mBaiduMap" + baiduMap);
        locationClient = new LocationClient(activity);
        // mapContainer and nearbyView were inflated in onCreateView, which runs before this
        // method.
        RelativeLayout market = (RelativeLayout)mapContainer.findViewById(R.id.market);
		RelativeLayout shop = (RelativeLayout)mapContainer.findViewById(R.id.shop); 
		RelativeLayout goods = (RelativeLayout)mapContainer.findViewById(R.id.goods);
		
		addressView = (TextView)nearbyView.findViewById(R.id.fragment_nearby_address);
		
        market.setOnClickListener(this);
        shop.setOnClickListener(this);
        goods.setOnClickListener(this);
		
		loadingDialog = new LoadingDialog(activity);
		loadingDialog.setMessage("请稍候...");
		loadingDialog.setCancelable(false);
		
		// A missing network only raises the dialog; the location refresh below still runs.
		if(!isNetworkAvailable()){
			showNoNetworkDialog(activity);
		}
		refreshLocation();
		
	     NearbyAdapter adapter = new NearbyAdapter(this);
		 refreshList.setAdapter(adapter);
		// A transparent selector means that tapping the single row draws no highlight.
		refreshList.getRefreshableView().setSelector(new ColorDrawable(0));
		// The listener gets this same adapter, so a pull-to-refresh redraws the address row.
		refreshList.setOnRefreshListener(new NearbyListRefreshListener(this, adapter));	
	}

	@Override
	public void onClick(View v) {
		// Market and shop open through startListActivity with the distance extra. Goods builds its
		// intent from GoodsListActivity's nearby factory.
		switch (v.getId()) {
		case R.id.market:
			startListActivity(MarketListActivity.class);
			break;
		case R.id.shop:
			 startListActivity(ShopListActivity2.class);
			break;
		case R.id.goods:
			startActivity(GoodsListActivity.createNearbyIntent(getActivity()));
			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.activity_message_listview, null);
		nearbyView = inflater.inflate(R.layout.fragment_nearby_layout, null);
		mapContainer = (LinearLayout)nearbyView.findViewById(R.id.map_list);
		refreshList = (PullToRefreshListView) rootView.findViewById(R.id.activity_message_listview);
		// Also reapplied in onHiddenChanged, because this fragment is shown and hidden rather than
		// recreated.
		setupTitleBar();
		return rootView;
	}

	@Override
    public void onDestroy() {
		// Location updates and the map's location layer are turned off before the map is destroyed
		// and its reference dropped.
		locationClient.stop();
		baiduMap.setMyLocationEnabled(false);
		mapView.onDestroy();
        mapView = null;
		super.onDestroy();
	};
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// On becoming visible, the title is restored and the map resumed. Location is refreshed
		// only if no address is known yet, and the network is checked again.
		if(!hidden){
			setupTitleBar();
			mapView.onResume();
			if(TextUtils.isEmpty(address)){
				refreshLocation();
			}
			if(!isNetworkAvailable()){
				showNoNetworkDialog(activity);
			}
		}else{
			 // The map stays paused for as long as the fragment is hidden.
			 mapView.onPause();
		}
	}
	
	@Override
	public void onPause() {
		mapView.onPause();
		super.onPause();
	}
	

	@Override
	public void onResume() {
		isNetworkAvailable();
		mapView.onResume();
		super.onResume();
	}

}
