/*
 * Hosts the market browsing screen: four sort tabs over a pull-to-refresh market list filled
 * through MarketApi. reloadMarkets clears the list, shows the loading dialog and fetches
 * pageNumber with MarketInitResponseListener, which replaces marketInfo. loadNextPage fetches with
 * MarketListResponseListener, which appends. Tab clicks, city changes, pull-down and onResume with
 * an empty list all call reloadMarkets. marketApi exists only after onActivityCreated, so loading
 * starts from onResume or later.
 */
package com.brivaza.buyer.ui.home;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivaza.buyer.LocationsManager;
import com.brivaza.buyer.R;
import com.brivaza.buyer.api.MarketApi;
import com.brivaza.buyer.model.market.MarketInfo;
import com.brivaza.buyer.ui.activity.visitmarket.VisitMarketActivity;
import com.brivaza.buyer.util.SlideAnimator;
import com.brivaza.lib.util.DensityUtil;
import com.brivaza.sellerbuyer.dialog.LoadingDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * 逛市场第一页
 * 
 */                        
public class VisitMarketFragment extends BaseToastFragment implements
		OnClickListener {
	/**
	 * Set from getActivity() in onCreateView; the cast requires the host to be a
	 * VisitMarketActivity.
	 */
	VisitMarketActivity activity;
	LayoutInflater inflater;
	private RelativeLayout distanceTab, scopeTab, popularTab, priceTab;
	/**
	 * Static, so every instance of this fragment shares it. Response listeners set it, and
	 * MarketRefreshListener compares it with pageNumber * 10.
	 */
	static int totalCount = 0;
	/**
	 * Shown by reloadMarkets and dismissed by MarketInitResponseListener; next-page loads do not
	 * show it.
	 */
	LoadingDialog progressDialog; // 用于表明正在加载中
	private RelativeLayout tabContainer;
	private boolean initialLoad = true;
	// 价格排序，默认为升序
	private boolean priceDescending = false;
	private boolean sortEnabled = true;
	private View slideView;
	PullToRefreshListView listView;
	/**
	 * Coordinate string from LocationsManager; MarketRefreshListener re-reads it when it is blank
	 * or ends in zero coordinates.
	 */
	String location;
	/**
	 * Null until the first successful search; the adapter and the next-page listener read its
	 * list.
	 */
	MarketInfo marketInfo;
	private MarketApi marketApi;
	MarketListAdapter adapter;
	/**
	 * 排序类型id
	 */
	private int sortType = 0;
	/**
	 * Set from the city_key argument or from setCityId, and sent with every search.
	 */
	private int cityId = 0;
	/**
	 * 当前页码.
	 */
	int pageNumber = 1;
	private SlideAnimator slider;

	/**
	 * 排序条件.
	 */
	private int sortOrder = 1;
	/**
	 * 关键字.
	 */
	private String keyword = "";

	public VisitMarketFragment() {
	}

	/**
	 * 重新加载市场列表数据.
	 */
	final void reloadMarkets() {
		// Clearing the old rows empties the screen while the dialog is up. A first load with no
		// marketInfo skips this step.
		if (marketInfo != null && marketInfo.getList() != null) {
			marketInfo.getList().clear();
			adapter.notifyDataSetChanged();
		}
		progressDialog.show();
		// Sends the current city, keyword, location, pageNumber and sortOrder.
		marketApi.searchMarket(cityId, keyword, location, "", pageNumber,
				sortOrder, new MarketInitResponseListener(this));
	}

	@SuppressWarnings("deprecation")
	private void clearTabIcons() {
		((TextView) tabContainer.findViewById(R.id.txtPrice))
				.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		((TextView) tabContainer.findViewById(R.id.txtPop))
				.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		((TextView) tabContainer.findViewById(R.id.txtScope))
				.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		((TextView) tabContainer.findViewById(R.id.txtDistance))
				.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
	}

	/**
	 * 加载更多市场列表数据.
	 */
	protected final void loadNextPage() {
		// Unlike reloadMarkets, this shows no dialog and keeps the current rows.
		// MarketRefreshListener raises pageNumber before calling it.
		marketApi.searchMarket(cityId, keyword, location, "", pageNumber,
				sortOrder, new MarketListResponseListener(this));
	}

	/**
	 * 切换城市并重新加载市场列表.
	 * 
	 * @param cityId
	 */
	public final void setCityId(int cityId) {
		// A new city restarts paging from the first page.
		this.cityId = cityId;
		pageNumber = 1;
		reloadMarkets();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		location = LocationsManager.getInstance(getActivity())
				.getCoordinateString();
		// marketApi is created here, after onCreateView, so loads can start from onResume.
		marketApi = new MarketApi(activity);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.price:
			slideView.setVisibility(View.VISIBLE);
			// sortType still holds the previous tab at this point. This branch therefore means the
			// price tab was tapped again, and sortOrder flips between ascending 7 and descending
			// 8, so 7 becomes 8. Coming from another tab keeps the last price direction.
			if (Integer.parseInt(priceTab.getTag().toString()) == sortType) {
				if (sortOrder == 7) {
					priceDescending = true;
					sortOrder = 8;
				} else {
					priceDescending = false;
					sortOrder = 7;
				}
			} else {
				if (priceDescending) {
					sortOrder = 8;
				} else {
					sortOrder = 7;
				}
			}
			slider.slideTo(3);
			// Runs before sortType becomes 3, and the new direction decides the arrow.
			reloadImage(R.id.txtPrice, priceTab, priceDescending, 7);
			sortType = 3;
			pageNumber = 1;
			reloadMarkets();
			break;
		case R.id.popular:
			slideView.setVisibility(View.VISIBLE);
			// The other tabs drop all arrows and use a fixed sortOrder: popular 5, distance 1,
			// scope 3.
			clearTabIcons();
			sortOrder = 5;
			slider.slideTo(2);
			sortType = 2;
			pageNumber = 1;
			reloadMarkets();
			break;
		case R.id.distance:
			slideView.setVisibility(View.VISIBLE);
			clearTabIcons();
			sortOrder = 1;
			slider.slideTo(0);
			sortType = 0;
			pageNumber = 1;
			reloadMarkets();
			break;
		case R.id.scope:
			slideView.setVisibility(View.VISIBLE);
			clearTabIcons();
			sortOrder = 3;
			slider.slideTo(1);
			sortType = 1;
			pageNumber = 1;
			reloadMarkets();
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Puts an up arrow on the label when not descending and a down arrow when descending. Both sortType
	 * comparisons lead to the same choice.
	 */
	@SuppressWarnings("deprecation")
	private void reloadImage(int id, RelativeLayout tab, boolean descending, int index) {
		TextView iv = (TextView) tabContainer.findViewById(id);
		clearTabIcons();
		Drawable img;
		int priceTag = Integer.parseInt(tab.getTag().toString());
		if (descending == false && priceTag == sortType) {
			img = getResources().getDrawable(R.drawable.tab_up);
			img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
			iv.setCompoundDrawables(null, null, img, null);
		} else if (descending == true && priceTag == sortType) {
			img = getResources().getDrawable(R.drawable.tab_down);
			img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
			iv.setCompoundDrawables(null, null, img, null);

		} else if (descending == false) {
			img = getResources().getDrawable(R.drawable.tab_up);
			img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
			iv.setCompoundDrawables(null, null, img, null);
		} else {
			img = getResources().getDrawable(R.drawable.tab_down);
			img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
			iv.setCompoundDrawables(null, null, img, null);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_visit_market, null);
		tabContainer = (RelativeLayout) view.findViewById(R.id.layout);
		activity = (VisitMarketActivity) getActivity();
		this.inflater = LayoutInflater.from(activity);
		progressDialog = new LoadingDialog(activity);
		progressDialog.setMessage("请稍候...");
		progressDialog.setCancelable(false);
		slideView = tabContainer.findViewById(R.id.slide_view);
		distanceTab = (RelativeLayout) tabContainer.findViewById(R.id.distance);
		// Tags 0 to 3 mirror the sortType values that onClick assigns to each tab.
		distanceTab.setTag(0);

		distanceTab.setOnClickListener(this);
		scopeTab = (RelativeLayout) tabContainer.findViewById(R.id.scope);
		scopeTab.setTag(1);
		scopeTab.setOnClickListener(this);
		popularTab = (RelativeLayout) tabContainer.findViewById(R.id.popular);
		popularTab.setTag(2);
		popularTab.setOnClickListener(this);
		priceTab = (RelativeLayout) tabContainer.findViewById(R.id.price);
		priceTab.setTag(3);
		priceTab.setOnClickListener(this);

		listView = (PullToRefreshListView) tabContainer.findViewById(R.id.listView);
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		adapter = new MarketListAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new MarketItemClickListener2(this));
		listView.setOnRefreshListener(new MarketRefreshListener(this));
	
		// The list shows this view whenever the adapter reports no rows.
		ViewGroup emptyView = (ViewGroup) this.inflater.inflate(R.layout.shop_empty_view, null);
		ImageView imgView = (ImageView) emptyView.findViewById(R.id.empty_img);
		imgView.setImageResource(R.drawable.icon_empty_market);
		TextView txtEmpty = (TextView) emptyView.findViewById(R.id.txtMessage);
		txtEmpty.setText("无市场信息");
		listView.setEmptyView(emptyView);
		clearTabIcons();

		// The slider starts under the distance tab, matching the default sortType 0 and sortOrder
		// 1.
		slider = new SlideAnimator(distanceTab, slideView,
				DensityUtil.dipToPx(activity, 10.0F));
		Bundle bundle = getArguments();
		// getArguments() must be non-null here; without city_key, cityId stays 0.
		if (bundle.containsKey("city_key")) {
			cityId = bundle.getInt("city_key");
		}
		return view;
	}

	@Override
	public void onDestroy() {
		marketApi.cancelRequests();
		super.onDestroy();
	}

	@Override
	public void onResume() {
		// Loads only when nothing is shown yet, so returning to a filled list keeps its rows and
		// page. This is also where the first load happens.
		if (marketInfo == null || marketInfo.getList() == null || marketInfo.getList().isEmpty()) {
			reloadMarkets();
		}
		super.onResume();
	}
}
