/*
 * Shows the current user's selling goods in a pull-to-refresh list so some can be picked for
 * sharing, loading them ten per page through GoodsApi. onCreate reads the user id and an optional
 * selection cap from the intent, puts a 完成 button in the top bar, wires the list, empty view and
 * refresh listeners, then requests the first page. Paging state (page, hasMore) and the filter
 * strings are package-visible fields, shared with the separate callback and listener classes.
 * Picked goods collect in selectedGoods, limited by maxCount, and pending requests are cancelled
 * in onDestroy.
 */
package com.brivaza.buyer.ui.activity.cloudstore.goodsShare;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.AccountManager;
import com.brivaza.buyer.api.GoodsApi;
import com.brivaza.buyer.model.goods.GoodsData;
import com.brivaza.buyer.model.goods.SellingGoodsBean;
import com.brivaza.buyer.ui.activity.cloudstore.CloudBaseActivity;
import com.brivaza.lib.util.DensityUtil;
import com.brivaza.lib.widget.refresh.DefaultLoadMoreFooter;
import com.brivaza.lib.widget.refresh.DefaultHeaderLoader;
import com.brivaza.lib.widget.refresh.PullRefreshLayout;
import com.brivaza.sellerbuyer.ui.ViewStateManager;
import com.brivaza.sellerbuyer.ui.StateViewBuilder;
import com.brivaza.sellerbuyer.ui.activity.ActionBarHelper;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * 选择分享商品的界面
 */
public class SelectGoodsActivity extends CloudBaseActivity {

	ViewStateManager layoutHelper;
	PullRefreshLayout refreshLayout;
	ListView goodsListView;
	View emptyView;
	SelectGoodsAdapter goodsAdapter;
	private String uid="";
	/**
	 * Read when loadGoods runs, so changing it before that call selects which page is fetched.
	 */
	int page = 1;
	/**
	 * Selection cap; stays -1 unless the intent carries key_max_count.
	 */
	int maxCount = -1;
	ArrayList<SellingGoodsBean> goodsList;
	ArrayList<SellingGoodsBean> selectedGoods;
	private GoodsApi httpClient;
	/**
	 * Only stopLoadMore touches it in this class, and it only sets it to false.
	 */
	boolean hasMore = true;
	/**
	 * Both filters are sent as the third and fourth condition values in every loadGoods request.
	 */
	String statusFilter = "0";
	String categoryFilter = "0";

	/**
	 * Builds the query from the current page and filters, turns it into JSON with Gson and passes
	 * it to querySellingGoods. The result comes back later, in SellingGoodsCallback. uid is empty
	 * when no user is logged in.
	 */
	final void loadGoods() {
		GoodsData data = new GoodsData();
		data.setLimit(10);
		data.setPage(page);
		data.setCondition("1", uid, statusFilter, categoryFilter, "2");


		Gson gson = new Gson();
		String json = gson.toJson(data);
		httpClient.querySellingGoods(json, new SellingGoodsCallback(this));
	}

	/**
	 * 选中一件商品，超过最大可选数量时提示
	 */
	boolean addSelectedGoods(SellingGoodsBean bean) {
		boolean added = false;
		// Rejects once the list already holds maxCount items: with maxCount 3 and three picked,
		// the fourth call shows 最多选择3款商品 and returns false. Duplicates are not checked, so the
		// same bean added twice counts twice.
		if (selectedGoods.size() >= maxCount) {
			showToast(String.format("最多选择%d款商品", maxCount));
		} else {
			selectedGoods.add(bean);
			added = true;
		}
		return added;
	}

	void stopLoadMore() {
		hasMore = false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		layoutHelper = new StateViewBuilder(this).build();
		layoutHelper.setRetryListener(new SelectGoodsLayoutListener(this));
		setContentView(layoutHelper
				.inflateContent(R.layout.activity_share_goods_list));

		if (AccountManager.getInstance().isLoggedIn()) {
			uid = AccountManager.getInstance().getUser().getUid();
		}

		httpClient = new GoodsApi(this);

		// Both lists are created before the first request is sent at the end of onCreate.
		goodsList = new ArrayList<SellingGoodsBean>();
		selectedGoods = new ArrayList<SellingGoodsBean>();


		Intent intent = getIntent();
		if (intent.hasExtra("key_max_count")) {
			maxCount = intent.getIntExtra("key_max_count", -1);
		}

		setTopTitle("添加商品");
		ActionBarHelper topBar = getTopBar();
		TextView completeButton=new TextView(this);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
		layoutParams.setMargins(0, 0,DensityUtil.dipToPx(this, 8), 0);
		completeButton.setLayoutParams(layoutParams);
		completeButton.setTextColor(Color.WHITE);
		completeButton.setTextSize(16);
		completeButton.setGravity(Gravity.CENTER);
		topBar.setRightView(completeButton);
		completeButton.setText("完成");
		completeButton.setOnClickListener(new SelectDoneClickListener(this));
		
		refreshLayout = (PullRefreshLayout) findViewById(R.id.share_goods_list_plf);
		goodsListView = (ListView)findViewById(R.id.share_goods_list_view);
		goodsAdapter = new SelectGoodsAdapter(this);
		goodsListView.setAdapter(goodsAdapter);

		// Inflated against the root view only for layout params, not attached there;
		// addContentView then adds it at full size on top of the list content.
		emptyView = getLayoutInflater().inflate(
				R.layout.emptyview_goods_managers, getRootView(), false);
		ViewGroup.LayoutParams lp=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		addContentView(emptyView, lp);

		refreshLayout.setHeaderLoader(new DefaultHeaderLoader());
		refreshLayout.setFooterLoader(DefaultLoadMoreFooter.create(this));
		refreshLayout.setOnRefreshListener(new GoodsRefreshListener(this));
		refreshLayout.setOnLoadMoreListener(new GoodsLoadMoreListener(this));
		loadGoods();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels queries still pending on this screen's client.
		httpClient.cancelRequests();
	}

}
