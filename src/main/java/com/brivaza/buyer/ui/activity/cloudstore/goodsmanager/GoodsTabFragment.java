package com.brivaza.buyer.ui.activity.cloudstore.goodsmanager;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brivaza.buyer.AccountManager;
import com.brivaza.buyer.api.GoodsApi;
import com.brivaza.buyer.model.cloudstore.customer_manager.DeleteGoods;
import com.brivaza.buyer.model.goods.GoodsData;
import com.brivaza.buyer.model.goods.OffShowGoods;
import com.brivaza.buyer.model.goods.SellingGoodsBean;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;
import com.brivaza.sellerbuyer.ui.fragment.BaseFragment;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * A list of the store's goods, 10 per page, loaded further when scrolled to the end. The goods
 * type ("self" own goods, "cloud" goods moved from the cloud source) and whether the list holds
 * goods on sale or off shelf pick the goods; each row offers the actions of the subclass.
 */
public abstract class GoodsTabFragment extends BaseFragment implements
		ResponseCallback<ArrayList<SellingGoodsBean>>, AbsListView.OnScrollListener {

	final ArrayList<SellingGoodsBean> goodsList = new ArrayList<SellingGoodsBean>();
	private String goodsType = "self";
	private GoodsApi goodsApi;
	private GoodsTabAdapter adapter;
	private TextView emptyView;
	private String userId = "";
	private int page = 1;
	private boolean loading = false;
	private boolean hasMore = true;
	private boolean reloadPending = false;
	// set when the last page load failed; the end of the list loads again once the user scrolls
	private boolean loadFailed = false;

	/** "1" goods on sale, "0" goods off shelf. */
	abstract String getIfShow();

	/** The labels of the row actions. */
	abstract String[] getActions();

	/** The row action at this index was tapped for these goods. */
	abstract void onAction(int action, SellingGoodsBean goods);

	/** The top-right button of the goods manager. */
	public abstract void onRightTopClick();

	/** Shows the goods of this type ("self" or "cloud"), loaded again from the first page. */
	public void setGoodsType(String goodsType) {
		this.goodsType = goodsType;
		if (goodsApi != null) {
			reload();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		goodsApi = new GoodsApi(getActivity());
		if (AccountManager.getInstance().isLoggedIn()) {
			userId = AccountManager.getInstance().getUser().getUid();
		}
		FrameLayout layout = new FrameLayout(getActivity());
		ListView listView = new ListView(getActivity());
		adapter = new GoodsTabAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(this);
		layout.addView(listView);
		emptyView = new TextView(getActivity());
		emptyView.setText("暂无商品");
		emptyView.setGravity(Gravity.CENTER);
		emptyView.setVisibility(View.GONE);
		layout.addView(emptyView);
		reload();
		return layout;
	}

	final void reload() {
		page = 1;
		hasMore = true;
		goodsList.clear();
		adapter.notifyDataSetChanged();
		if (loading) {
			reloadPending = true;
			return;
		}
		load();
	}

	private void load() {
		loading = true;
		GoodsData data = new GoodsData();
		data.setLimit(10);
		data.setPage(page);
		// is_cloud: "2" the store's own goods, "1" goods moved from the cloud source
		data.setCondition(getIfShow(), userId, "0", "0", "self".equals(goodsType) ? "2" : "1");
		goodsApi.querySellingGoods(new Gson().toJson(data), this);
	}

	@Override
	public void onResponse(ApiResponse<ArrayList<SellingGoodsBean>> response) {
		loading = false;
		if (reloadPending) {
			reloadPending = false;
			load();
			return;
		}
		loadFailed = response.hasError();
		if (response.hasError()) {
			if (response.hasMessage()) {
				ToastUtils.showToast(getActivity(), response.getMessage());
			}
		} else if (response.getData() == null || response.getData().isEmpty()) {
			hasMore = false;
		} else {
			goodsList.addAll(response.getData());
			page++;
		}
		adapter.notifyDataSetChanged();
		emptyView.setVisibility(goodsList.isEmpty() ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			loadFailed = false;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (hasMore && !loading && !loadFailed && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
			load();
		}
	}

	/** Puts the goods on sale ("1") or off shelf ("0"); they then leave this list. */
	final void setGoodsShow(SellingGoodsBean goods, String ifShow) {
		OffShowGoods body = new OffShowGoods();
		body.setUserId(userId);
		body.getGoodsIds().add(goods.getGoods_id());
		body.setIfShow(ifShow);
		goodsApi.setGoodsShow(new Gson().toJson(body), new GoodsActionCallback(this, goods));
	}

	/** Deletes the goods; they then leave this list. */
	final void deleteGoods(SellingGoodsBean goods) {
		DeleteGoods body = new DeleteGoods();
		body.setUserId(userId);
		body.getGoodsIds().add(goods.getGoods_id());
		goodsApi.deleteGoods(new Gson().toJson(body), new GoodsActionCallback(this, goods));
	}

	/** The goods were changed on the server: they leave this list. */
	final void removeGoods(SellingGoodsBean goods) {
		goodsList.remove(goods);
		adapter.notifyDataSetChanged();
		emptyView.setVisibility(goodsList.isEmpty() ? View.VISIBLE : View.GONE);
		reload();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (goodsApi != null) {
			goodsApi.cancelRequests();
		}
	}
}
