/*
 * Shows a pull-to-refresh list of HotShotModel items that HotShotApi loads page by page, inside a
 * ViewStateManager that supplies the error and retry views. onCreate wires the views and listeners
 * and then requests page 1. RefreshListener and RetryListener call loadData, and
 * HotShotLoadCallback fills hotShots, advances page and switches between the list and emptyLayout.
 * The helper classes read and write the package-private fields directly.
 */
package com.brivaza.buyer.ui.activity.hotshot;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.brivaza.buyer.R;
import com.brivaza.buyer.api.HotShotApi;
import com.brivaza.buyer.model.HotShotModel;
import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.buyer.ui.adapter.HotShotAdapter;
import com.brivaza.sellerbuyer.ui.StateViewBuilder;
import com.brivaza.sellerbuyer.ui.ViewStateManager;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;

public class HotShotActivity extends BaseActivity{
	
	/**
	 * Backing list shared with the adapter; the callback changes it in place and then calls
	 * notifyDataSetChanged.
	 */
	ArrayList<HotShotModel> hotShots = new ArrayList<HotShotModel>();
	HotShotAdapter adapter;
	
	Context context;
	/**
	 * 页码
	 */
	int page = 1;
	/**
	 * True for a pull-down reload of page 1 and false for loading more; RetryListener reads it to
	 * choose which page to request again.
	 */
	boolean refreshing = true;
	/**
	 * 列表数据的api
	 */
	private HotShotApi hotShotLoader;
	/**
	 * 刷新列表空间
	 */
	PullToRefreshListView refreshListView;
	ViewStateManager stateLayout;
	
	/**
	 * Each call starts one request, and the callback uses refresh to decide whether to replace
	 * hotShots or append to it.
	 */
	final void loadData(int page, boolean refresh){
		hotShotLoader.listHotShots(page, new HotShotLoadCallback(this, refresh));
		listView.setOnItemClickListener(new ItemClickListener(this));
	}
	
	private Button toIndexButton;
	private ListView listView;
	RelativeLayout emptyLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		stateLayout = new StateViewBuilder(this).build();
		stateLayout.setRetryListener(new RetryListener(this));
		setContentView(stateLayout.createContentView(R.layout.activity_hotshot));
		context = this;
		getTopBar().setTitle("");
		hotShotLoader = new HotShotApi(context);
		refreshListView = (PullToRefreshListView)findViewById(R.id.listView);
		emptyLayout = (RelativeLayout) findViewById(R.id.noHotShot);
		toIndexButton = (Button)findViewById(R.id.toIndex);
		listView = refreshListView.getRefreshableView();
		refreshListView.setOnRefreshListener(new RefreshListener(this));
		
		toIndexButton.setOnClickListener(new CloseClickListener(this));
		adapter = new HotShotAdapter(context, hotShots);
		listView.setAdapter(adapter);
		// BOTH enables both pull-down reloading and pull-up paging.
		refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		loadData(page , refreshing);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy(); 
		if (hotShotLoader != null) {
			hotShotLoader.cancelRequests();
		}
	}
}
