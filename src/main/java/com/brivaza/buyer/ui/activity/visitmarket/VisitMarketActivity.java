/*
 * Market browsing screen with two title tabs, city markets and hot markets, that swap fragments
 * inside R.id.content. Cities load through HotCityApi whenever the screen resumes with none, and
 * resolveCity picks the located city or the all-country entry before showing the fragment for the
 * current tab. hotOnly records the active tab, and showCityPopup decides whether a city tap opens
 * the picker or only switches back from the hot tab. showFragment hides every fragment of another
 * class and reuses one per class by tag.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.buyer.LocationsManager;
import com.brivaza.buyer.R;
import com.brivaza.buyer.api.HotCityApi;
import com.brivaza.buyer.model.market.City;
import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.buyer.ui.home.HotMarketFragment;
import com.brivaza.buyer.ui.home.VisitMarketFragment;
import com.brivaza.sellerbuyer.ui.StateViewBuilder;
import com.brivaza.sellerbuyer.ui.ViewStateManager;
import com.brivaza.sellerbuyer.ui.activity.ActionBarHelper;

import java.util.List;

/**
 * 逛好市场
 */
public class VisitMarketActivity extends BaseActivity implements
		OnClickListener {

	private HotCityApi marketLoader;

	LinearLayout cityButton;

	private LinearLayout hotButton;

	private TextView hotText;

	ViewStateManager pageLayout;

	int cityId;

	String cityName;

	/**
	 * True while the hot tab is active; resolveCity uses it to choose which fragment to show.
	 */
	private boolean hotOnly = false;

	/**
	 * Starts true so the first city tap opens the picker; showHotList sets it false.
	 */
	private boolean showCityPopup = true;

	TextView cityText;

	CitySelectPopup cityPopup;

	List<City> cities;

	private LocationsManager locationManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.pageLayout = new StateViewBuilder(this).build();
		setContentView(pageLayout
				.createContentView(R.layout.visit_market_main));
		this.pageLayout.setRetryListener(new VisitMarketRetryListener(this));
		this.marketLoader = new HotCityApi(this);
		// Only the presence of the "hot" extra matters, not its value.
		this.hotOnly = getIntent().hasExtra("hot");
		this.locationManager = LocationsManager.getInstance(this);
		ActionBarHelper helper = getTopBar();
		helper.setBackgroundRes(R.color.white);
		helper.setLeftVisible(true);
		View headView = View.inflate(this, R.layout.market_title_main, null);
		this.cityText = (TextView) headView.findViewById(R.id.mTxtCity);
		this.hotText = (TextView) headView.findViewById(R.id.mTxtHot);
		this.cityButton = (LinearLayout) headView.findViewById(R.id.city);
		this.cityButton.setEnabled(false);
		this.cityButton.setOnClickListener(this);
		this.hotButton = (LinearLayout) headView.findViewById(R.id.hot);
		this.hotButton.setOnClickListener(this);
		helper.setTitleView(headView);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// A RESULT_OK return for request code 203 re-runs resolveCity against the current city
			// list.
			case 203:
				resolveCity();
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.city:
			// The city tab clears hotOnly, so a later resolveCity shows the city list.
			hotOnly = false;
			this.cityText.setTextColor(Color.WHITE);
			this.cityButton.setBackgroundResource(R.drawable.selector_market_title);
			this.hotText.setTextColor(Color.BLACK);
			this.hotButton.setBackgroundResource(0);
			// After the hot tab, the first city tap only switches back to the city list and
			// restores the pulldown arrow; a further tap opens the picker.
			if (showCityPopup) {
				cityPopup = new CitySelectPopup(VisitMarketActivity.this, cities);
				cityPopup.setItemClickListener(new CityPickerItemClickListener(this));
				cityPopup.setCityName(cityText.getText().toString());
				this.cityPopup.showAtLocation((View) findViewById(R.id.content),
						Gravity.BOTTOM | Gravity.CENTER, 0, 0);
			} else {
				showCityPopup = true;
				this.cityText.setCompoundDrawablesWithIntrinsicBounds(null,
						null, getResources().getDrawable(R.drawable.market_icon_pulldown), null);
				showFragment(VisitMarketFragment.class);
			}
			break;
		case R.id.hot:
			hotOnly = true;
			showHotList();
			break;
		case R.id.map:
			startActivity(new Intent(this, MapActivity.class));
			break;

		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		marketLoader.cancelRequests();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		// Cities load on each resume until a non-empty list is present.
		if (cities == null || cities.isEmpty()) {
			loadCities();
		}
		super.onResume();
	}

	/**
	 * 优先选中定位所在城市，找不到时选中“全国”
	 */
	final void resolveCity() {
		String locationCityName = null;
		try {
			// Any exception from the location lookup counts as no location, which leads to the
			// all-country entry.
			locationCityName = locationManager.getLastLocation().getCity();
		} catch (Exception e) {
		}
		if (locationCityName != null) {
			boolean found = false;
			for (City city : cities) {
				// Matching is by substring and the first city in list order wins; for example a
				// located city "杭州" matches a list entry "杭州市".
				if (city.getCityName().contains(locationCityName)) {
					found = true;
					cityName = city.getCityName();
					cityId = city.getCityId();
					cityText.setText(city.getCityName());
					break;
				}
			}
			// Without a match the entry named "全国" is chosen; if that is missing too, cityId,
			// cityName and the label keep their earlier values.
			if (!found) {
				for (City city : cities) {
					if (TextUtils.equals(city.getCityName(), "全国")) {
						cityName = city.getCityName();
						cityId = city.getCityId();
						cityText.setText(city.getCityName());
						break;
					}
				}
			}
		} else {
			for (City city : cities) {
				if (TextUtils.equals(city.getCityName(), "全国")) {
					cityName = city.getCityName();
					cityId = city.getCityId();
					cityText.setText(city.getCityName());
					break;
				}
			}
		}

		// The current tab decides which fragment appears once the city is set.
		if (hotOnly) {
			showHotList();
		} else {
			showFragment(VisitMarketFragment.class);
		}
	}

	final void loadCities() {
		marketLoader.getHotCities(new CityListCallback(this));
	}

	private void showFragment(Class<?> fragmentClass) {
		String fragTag = fragmentClass.getName();
		FragmentManager fm = getSupportFragmentManager();
		List<Fragment> fragments = fm.getFragments();
		FragmentTransaction transaction = fm.beginTransaction();
		if (fragments != null) {
			for (Fragment fragment : fragments) {
				// Fragments are compared by class name, which also serves as their tag, so every
				// fragment of another class is hidden.
				if (!fragTag.equals(fragment.getClass().getName())) {
					transaction.hide(fragment);
				}
			}
		}
		Fragment visitMarketFragment = fm.findFragmentByTag(fragTag);
		// A new VisitMarketFragment gets the city ID as the "city_key" argument; an existing one
		// is updated through setCityId before being shown.
		if (visitMarketFragment == null) {
			visitMarketFragment = Fragment.instantiate(this, fragTag);
			if (visitMarketFragment instanceof VisitMarketFragment) {
				Bundle bundle = new Bundle();
				bundle.putInt("city_key", cityId);
				visitMarketFragment.setArguments(bundle);
			}
			transaction.add(R.id.content, visitMarketFragment, fragTag);
		} else {
			if (visitMarketFragment instanceof VisitMarketFragment) {
				((VisitMarketFragment) visitMarketFragment).setCityId(cityId);
			}
			transaction.show(visitMarketFragment);
		}
		transaction.commit();
	}

	private void showHotList() {
		this.hotText.setTextColor(Color.WHITE);
		this.hotButton.setBackgroundResource(R.drawable.selector_market_title);
		this.cityText.setTextColor(Color.BLACK);
		this.cityText.setCompoundDrawablesWithIntrinsicBounds(null,
				null, getResources().getDrawable(R.drawable.pulldown), null);
		this.cityButton.setBackgroundResource(0);
		// Clearing showCityPopup makes the next city tap return to the city list instead of
		// opening the picker.
		showCityPopup = false;
		showFragment(HotMarketFragment.class);
	}
}
