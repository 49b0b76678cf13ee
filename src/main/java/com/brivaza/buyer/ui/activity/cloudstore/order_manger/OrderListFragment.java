package com.brivaza.buyer.ui.activity.cloudstore.order_manger;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brivaza.buyer.api.cloudstore.OrderApi;
import com.brivaza.buyer.model.cloudstore.customer_manager.OrderListInfo;
import com.brivaza.buyer.ui.activity.cloudstore.order_manger.view.OrderStatusListener;
import com.brivaza.buyer.ui.activity.order.NewOrderDetail;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.ArrayList;

/**
 * The cloud store's orders of one state (argument "order_status": pending, accepted or finished),
 * 10 per page, loaded further when scrolled to the end. An order changed by an action is reported
 * to the callback. A tap on an order opens its detail (request 50, answered to the manager screen).
 */
public class OrderListFragment extends Fragment implements ResponseCallback<ArrayList<OrderListInfo>>,
		OrderStatusListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

	/** Told when an action changed an order. */
	public interface Callback {
		void onOrdersChanged();
	}

	private final ArrayList<OrderListInfo> orders = new ArrayList<OrderListInfo>();
	private String status;
	private OrderApi orderApi;
	private OrderSearchAdapter adapter;
	private TextView emptyView;
	private Callback callback;
	private int page = 1;
	private boolean loading = false;
	private boolean hasMore = true;
	// set when the last page load failed; the end of the list loads again once the user scrolls
	private boolean loadFailed = false;

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	/** Loads the orders again from the first page (once the list exists). */
	public void refresh() {
		if (orderApi == null) {
			return;
		}
		// a load still under way would append its page to the list loaded again
		orderApi.cancelRequests();
		page = 1;
		hasMore = true;
		orders.clear();
		adapter.notifyDataSetChanged();
		load();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		status = getArguments().getString("order_status");
		orderApi = new OrderApi(getActivity());
		FrameLayout layout = new FrameLayout(getActivity());
		ListView listView = new ListView(getActivity());
		adapter = new OrderSearchAdapter(getActivity(), orders, this);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(this);
		layout.addView(listView);
		emptyView = new TextView(getActivity());
		emptyView.setText("暂无订单");
		emptyView.setGravity(Gravity.CENTER);
		emptyView.setVisibility(View.GONE);
		layout.addView(emptyView);
		load();
		return layout;
	}

	private void load() {
		loading = true;
		orderApi.getOrders(status, page, this);
	}

	@Override
	public void onResponse(ApiResponse<ArrayList<OrderListInfo>> response) {
		loading = false;
		loadFailed = response.hasError();
		if (response.hasError()) {
			if (response.hasMessage()) {
				ToastUtils.showToast(getActivity(), response.getMessage());
			}
		} else if (response.getData() == null || response.getData().isEmpty()) {
			hasMore = false;
		} else {
			orders.addAll(response.getData());
			page++;
		}
		adapter.notifyDataSetChanged();
		emptyView.setVisibility(orders.isEmpty() ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onStatusChanged(int position, int type) {
		if (callback != null) {
			callback.onOrdersChanged();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		getActivity().startActivityForResult(
				NewOrderDetail.getStartIntent(getActivity(), orders.get(position).getOrder_id()), 50);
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

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (orderApi != null) {
			orderApi.cancelRequests();
		}
	}
}
