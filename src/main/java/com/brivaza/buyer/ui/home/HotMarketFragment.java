/*
 * Lists markets near the user's location in a pull-to-refresh list, with a header that features
 * the first three results. onCreateView builds the views, onActivityCreated reads the coordinate
 * string and creates MarketApi, and onResume starts loading whenever no market data is held yet.
 * Search replies go to MarketFirstPageCallback and MarketNextPageCallback, which store data in
 * marketInfo, fill the header and notify MarketAdapter; the adapter shows items from the fourth
 * market onward. MarketRefreshListener2 drives paging through the shared page and totalCount
 * fields.
 */
package com.brivaza.buyer.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivaza.buyer.LocationsManager;
import com.brivaza.buyer.R;
import com.brivaza.buyer.api.MarketApi;
import com.brivaza.buyer.model.market.MarketInfo;
import com.brivaza.buyer.ui.activity.visitmarket.MarketDetailActivity;
import com.brivaza.buyer.ui.activity.visitmarket.VisitMarketActivity;
import com.brivaza.sellerbuyer.dialog.LoadingDialog;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

@SuppressWarnings("unused")
public class HotMarketFragment extends BaseToastFragment implements
		AdapterView.OnItemClickListener, View.OnClickListener {
	/**
	 * Set in onCreateView by casting the host to VisitMarketActivity.
	 */
	Activity activity;
	MarketAdapter adapter;
	/**
	 * Holds the first page's result; later pages are appended to its list, and MarketAdapter reads
	 * from it directly.
	 */
	MarketInfo marketInfo;
	/**
	 * One-based number of the last requested page. The refresh listener raises it before loadMore,
	 * and MarketNextPageCallback lowers it again when a page comes back empty.
	 */
	int page = 1;
	private MarketApi marketApi;
	private LayoutInflater inflater;
	PullToRefreshListView listView;
	LoadingDialog loadingDialog;
	LayoutInflater tagInflater;
	RelativeLayout topLayout1;
	RelativeLayout topLayout2;
	RelativeLayout topLayout3;
	TextView shopName1;
	TextView shopName2;
	TextView shopName3;
	ImageView shopImage1;
	ImageView shopImage2;
	ImageView shopImage3;
	LinearLayout tagLayout1;
	LinearLayout tagLayout2;
	LinearLayout tagLayout3;
	LinearLayout headerView;
	private LinearLayout rootLayout;
	/**
	 * Total reported by the server, compared with page * 10 to decide whether a pull-up may load
	 * more.
	 */
	int totalCount = 0;
	/**
	 * Coordinate string from LocationsManager; the refresh listener fetches it again when it is
	 * blank or ends in "0.0,0.0".
	 */
	String location;

	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		this.location = LocationsManager.getInstance(this.getActivity())
				.getCoordinateString();
		// Runs after onCreateView in the fragment lifecycle, so this.activity is already set here.
		this.marketApi = new MarketApi(this.activity);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		final View v = inflater.inflate(R.layout.activity_hot_market, null);
		this.rootLayout = (LinearLayout) v.findViewById(R.id.LinearLayout1);
		// Throws ClassCastException if the host activity is not a VisitMarketActivity.
		this.activity = (VisitMarketActivity) this.getActivity();
		this.tagInflater = LayoutInflater.from(this.activity);
		this.loadingDialog = new LoadingDialog(this.activity);
		this.loadingDialog.setMessage("请稍候...");
		// Not cancelable, so the dialog stays up until a first-page reply dismisses it.
		this.loadingDialog.setCancelable(false);
		this.inflater = LayoutInflater.from(this.activity);
		this.listView = (PullToRefreshListView) this.rootLayout
				.findViewById(R.id.list);

		// Both directions are enabled: pulling down reloads page 1 and pulling up requests the
		// next page, as MarketRefreshListener2 handles them.
		this.listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
		this.headerView = (LinearLayout) this.inflater.inflate(
				R.layout.hot_market_head, null);
		this.adapter = new MarketAdapter(this);
		this.listView.setOnItemClickListener(this);
		this.listView.setOnRefreshListener(new MarketRefreshListener2(this));
		this.topLayout1 = (RelativeLayout) this.headerView
				.findViewById(R.id.title1);
		this.topLayout1.setOnClickListener(this);
		this.topLayout2 = (RelativeLayout) this.headerView
				.findViewById(R.id.title2);
		this.topLayout2.setOnClickListener(this);
		this.topLayout3 = (RelativeLayout) this.headerView
				.findViewById(R.id.title3);
		this.topLayout3.setOnClickListener(this);
		this.tagLayout1 = (LinearLayout) this.headerView
				.findViewById(R.id.tag_layout1);
		this.tagLayout2 = (LinearLayout) this.headerView
				.findViewById(R.id.tag_layout2);
		this.tagLayout3 = (LinearLayout) this.headerView
				.findViewById(R.id.tag_layout3);
		this.shopName1 = (TextView) this.headerView
				.findViewById(R.id.shop_name1);
		this.shopName2 = (TextView) this.headerView
				.findViewById(R.id.shop_name2);
		this.shopName3 = (TextView) this.headerView
				.findViewById(R.id.shop_name3);
		this.shopImage1 = (ImageView) this.headerView
				.findViewById(R.id.shop_img1);
		this.shopImage1.setScaleType(ImageView.ScaleType.CENTER_CROP);
		this.shopImage2 = (ImageView) this.headerView
				.findViewById(R.id.shop_img2);
		this.shopImage2.setScaleType(ImageView.ScaleType.CENTER_CROP);
		this.shopImage3 = (ImageView) this.headerView
				.findViewById(R.id.shop_img3);
		// The header is added before setAdapter, which ListView requires on older platform
		// versions. It stays hidden until a first reply contains data.
		this.listView.getRefreshableView().addHeaderView(this.headerView);
		this.headerView.setVisibility(View.GONE);
		this.listView.setAdapter(this.adapter);
		final ViewGroup emptyView = (ViewGroup) this.tagInflater.inflate(
				R.layout.shop_empty_view, null);

		((ImageView) emptyView.findViewById(R.id.empty_img))
		.setImageResource(R.drawable.icon_empty_market);
		((TextView) emptyView.findViewById(R.id.txtMessage)).setText("无市场信息");
		this.listView.setEmptyView(emptyView);
		return v;
	}

	void loadFirstPage() {
		this.loadingDialog.show();
		// Sends the fragment's current page, which the refresh listener resets to 1 before a
		// pull-down reload.
		this.marketApi.searchMarket(0, "", this.location, "", this.page, 5,
				new MarketFirstPageCallback(this));
	}

	/**
	 * Sends the same query as loadFirstPage but without the dialog, and the reply is appended
	 * rather than replacing marketInfo. The caller must advance page before calling this.
	 */
	protected void loadMore() {
		this.marketApi.searchMarket(0, "", this.location, "", this.page, 5,
				new MarketNextPageCallback(this));
	}

	/**
	 * Each of the three header cards carries its market id as a tag, set by
	 * MarketFirstPageCallback and parsed back to an int here.
	 */
	public void onClick(final View v) {
		switch (v.getId()) {
		case R.id.title3:
			// title3 holds the first result, title1 the second and title2 the third.
			this.openMarket(Integer.parseInt(v.getTag().toString()));
			break;
		case R.id.title1:
			this.openMarket(Integer.parseInt(v.getTag().toString()));
			break;
		case R.id.title2:
			this.openMarket(Integer.parseInt(v.getTag().toString()));
			break;
		default:
			break;
		}
	}

	private void openMarket(final int marketId) {
		final Intent intent = new Intent(this.activity,
				MarketDetailActivity.class);
		intent.putExtra("market_id", marketId);
		this.startActivity(intent);
	}

	@Override
	public void onDestroy() {
		this.marketApi.cancelRequests();
		super.onDestroy();
	}

	@Override
	public void onItemClick(final AdapterView<?> adapterView, final View view,
			final int position, final long id) {
		if (adapterView != null) {
			// getItemAtPosition accounts for the header rows added to the list, so positions map
			// to MarketAdapter.getItem without manual offsets. A click on the header yields null,
			// which the check below skips.
			final MarketInfo.Market market = (MarketInfo.Market) adapterView
					.getItemAtPosition(position);
			if (market != null) {
				final int market_id = market.getMarketId();
				MarketDetailActivity.start(this.getActivity(), market_id);
			}
		}
	}

	@Override
	public void onResume() {
		// Reloads only when no markets are held, so returning to this fragment keeps the pages
		// already loaded.
		if(this.marketInfo==null || this.marketInfo.getList()==null || this.marketInfo.getList().isEmpty()){
			this.loadFirstPage();
		}
		super.onResume();
	}

}
