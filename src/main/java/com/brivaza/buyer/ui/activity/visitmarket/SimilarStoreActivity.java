/*
 * Lists stores similar to one shop in a pull-to-refresh list. The shop ID comes from the "shop_id"
 * extra and ShopApi fetches pages of similar stores, with separate callbacks for a fresh load and
 * for loading more. Retry, pull and item-click events are handled by listener objects that receive
 * this activity.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;

import com.brivaza.buyer.R;
import com.brivaza.buyer.api.ShopApi;
import com.brivaza.buyer.model.market.ShopInfo;
import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.sellerbuyer.ui.StateViewBuilder;
import com.brivaza.sellerbuyer.ui.ViewStateManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * 相似店铺
 */
public class SimilarStoreActivity extends BaseActivity implements OnClickListener {

	private int shopId;

	/**
	 * Page requests start at 1, and both request methods send the current value.
	 */
	int pageNumber = 1;

	LayoutInflater inflater;

	SimilarStoreAdapter storeAdapter;

	ViewStateManager pageLayout;

	private ShopApi storeLoader;

	List<ShopInfo.Shop> shops;

	PullToRefreshListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.pageLayout = new StateViewBuilder(this).build();
		setContentView(pageLayout
				.createContentView(R.layout.activity_similar_store));
		this.pageLayout.setRetryListener(new SimilarStoreRetryListener(this));
		this.storeLoader = new ShopApi(this);
		this.shopId = getIntent().getIntExtra("shop_id", 0);
		this.inflater = LayoutInflater.from(this);
		getTopBar().setTitle("相似店铺");
		storeAdapter = new SimilarStoreAdapter(this, (byte) 0);
		listView = (PullToRefreshListView) findViewById(R.id.listView);
		// PULL_FROM_END allows only the pull-up gesture at the list end, which the refresh
		// listener receives.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		listView.setAdapter(storeAdapter);
		listView.setOnRefreshListener(new SimilarStoreRefreshListener(this));
		listView.setOnItemClickListener(new SimilarStoreItemClickListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Cancels the requests made through storeLoader when the screen is destroyed.
		storeLoader.cancelRequests();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		// The first load happens here rather than in onCreate; resuming with stores already
		// present just shows the content.
		if (shops == null || shops.isEmpty()) {
			refreshStores();
		} else {
			pageLayout.showContent();
		}
		super.onResume();
	}

	/**
	 * Both request methods ask for the same page and differ only in which callback handles the
	 * response.
	 */
	protected final void loadNextPage() {
		storeLoader.getSimilarStores(shopId, pageNumber, "",
				new SimilarStoreLoadMoreCallback(this));
	}

	protected final void refreshStores() {
		storeLoader.getSimilarStores(shopId, pageNumber, "",
				new SimilarStoreRefreshCallback(this));
	}
}
