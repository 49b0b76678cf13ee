/*
 * Menu screen for nearby categories, with a search field in the top bar. onCreate reads the user's
 * latitude and longitude from the Intent using the keys defined on MainNearbyActivity and wires
 * six image tiles to onClick. Five tiles open NearbyDetailActivity through launchDetail, which
 * passes the coordinates and a category word used both as the search keyword and as the title. The
 * subway tile instead opens PoiSerchWebView with only a title.
 */
package com.brivaza.buyer.ui.activity.nearby;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.lib.util.DensityUtil;

/***
 *
 * Nearby Page.
 *
 *
 */
public class NearbyActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Search box from the inflated top-bar view; an editor action on it is handled by
	 * NearbyEditorListener.
	 */
	EditText searchEdit;

	/**
	 * Filled in onCreate from the Intent, defaulting to 0 when the extras are missing.
	 */
	private double latitude, longitude;

	private final String codeZero;
	private final String codeOne;
	private final String codeTwo;
	private final String codeThree;
	private final String codeFour;
	private final String codeFive;


	/** The find food view. */
	private ImageView findFoodView;

	/** The find bank view. */
	private ImageView findBankView;

	/** The order hotel view. */
	private ImageView orderHotelView;

	/** The bus station view. */
	private ImageView busStationView;

	/** The subway view. */
	private ImageView subwayView;

	/** The park station view. */
	private ImageView parkStationView;


	public NearbyActivity() {
		codeZero = "0";
		codeOne = "1";
		codeTwo = "2";
		codeThree = "3";
		codeFour = "4";
		codeFive = "5";
	}


	@SuppressLint("NewApi")
	final void launchDetail(Class<?> where, String type) {
		Intent detailListIntent = new Intent(NearbyActivity.this, where);
		detailListIntent.putExtra("latitude", latitude); // 纬度
		detailListIntent.putExtra("longitude", longitude); // 经度
		detailListIntent.putExtra("TYPE", type);
		detailListIntent.putExtra("title", type);
		startActivity(detailListIntent);
	}

	@Override
	public void onClick(View v) {
		Intent detailListIntent;
		// Maps each tile id to a category word; ids not listed here are ignored.
		switch (v.getId()) {
			case R.id.bus_station:
				launchDetail(NearbyDetailActivity.class, "公交");
				break;
			case R.id.subway_view:
				// The subway map is a local web page, so no coordinates are passed, only its
				// title.
				detailListIntent = new Intent(NearbyActivity.this,
						PoiSerchWebView.class);
				detailListIntent.putExtra("title", "地铁图");
				startActivity(detailListIntent);
				break;
			case R.id.order_hotel:
				launchDetail(NearbyDetailActivity.class, "订酒店");
				break;
			case R.id.find_bank:
				launchDetail(NearbyDetailActivity.class, "银行");
				break;
			case R.id.park_station:
				launchDetail(NearbyDetailActivity.class, "停车场");
				break;
			case R.id.find_food:
				launchDetail(NearbyDetailActivity.class, "美食");
				break;
			default:
				break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nearby_search);
		View view = this.getLayoutInflater().inflate(R.layout.activity_nearby_search_topview, null);
		new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dipToPx(this, 36.0F));
	    // Replaces the standard title with the inflated search bar, so searchEdit must be looked
	    // up in that view rather than in the activity layout.
	    getTopBar().setTitleView(view);
		searchEdit = (EditText) view.findViewById(R.id.go_search);
		searchEdit.setOnEditorActionListener(new NearbyEditorListener(this));
		// 获取用户位置
		Intent intent = getIntent();
		// These coordinates are forwarded unchanged by launchDetail.
		latitude = intent.getDoubleExtra(MainNearbyActivity.geoLatitudeKey, 0);
		longitude = intent.getDoubleExtra(MainNearbyActivity.geoLongitudeKey, 0);

		// 初始化控件
		findFoodView = (ImageView) findViewById(R.id.find_food);
		findBankView = (ImageView) findViewById(R.id.find_bank);
		orderHotelView = (ImageView) findViewById(R.id.order_hotel);
		busStationView = (ImageView) findViewById(R.id.bus_station);
		subwayView = (ImageView) findViewById(R.id.subway_view);
		parkStationView = (ImageView) findViewById(R.id.park_station);

		// 绑定监听器
		findFoodView.setOnClickListener(this);
		findBankView.setOnClickListener(this);
		busStationView.setOnClickListener(this);
		subwayView.setOnClickListener(this);
		orderHotelView.setOnClickListener(this);
		parkStationView.setOnClickListener(this);
	}


}
