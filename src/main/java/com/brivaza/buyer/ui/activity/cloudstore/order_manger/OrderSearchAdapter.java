/*
 * Builds each order row in code from a list it shares with its owner: an OrderHeader with the
 * buyer and time, one text line per goods item, and an OrderStatusVarousView that draws the
 * actions for the order's state and reports them to statusListener. The list is held, not copied,
 * so its owner must notify this adapter after changing it; OrderSearchCallback passes a null
 * listener.
 */
package com.brivaza.buyer.ui.activity.cloudstore.order_manger;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.buyer.model.cloudstore.customer_manager.OrderListInfo;
import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.buyer.ui.activity.cloudstore.order_manger.view.OrderHeader;
import com.brivaza.buyer.ui.activity.cloudstore.order_manger.view.OrderStatusListener;
import com.brivaza.buyer.ui.activity.cloudstore.order_manger.view.OrderStatusVarousView;
import com.brivaza.lib.util.DensityUtil;

import java.util.List;

/**
 * Rows of an order list (the search results and each order tab): the buyer, the goods, and the
 * total with the actions the order's state allows.
 */
final class OrderSearchAdapter extends BaseAdapter {
	private final Activity activity;
	private final List<OrderListInfo> orders;
	private final OrderStatusListener statusListener;

	OrderSearchAdapter(Activity activity, List<OrderListInfo> orders, OrderStatusListener statusListener) {
		this.activity = activity;
		this.orders = orders;
		this.statusListener = statusListener;
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderListInfo order = orders.get(position);
		LinearLayout row = new LinearLayout(activity);
		row.setOrientation(LinearLayout.VERTICAL);
		OrderHeader header = new OrderHeader(activity, null);
		header.setUserInfo(order.getBuyer_name(), order.getTel(), order.getAdd_time());
		header.showCloudCard(order.getIs_use_cloud_card());
		row.addView(header);
		// An order without goods_info gets no goods lines instead of failing.
		if (order.getGoods_info() != null) {
			for (OrderListInfo.Goods_info goods : order.getGoods_info()) {
				TextView goodsView = new TextView(activity);
				int padding = DensityUtil.dipToPx(activity, 8);
				goodsView.setPadding(padding, padding / 2, padding, padding / 2);
				// For example, a quantity of 2 shows as the name, two spaces, then ×2.
				goodsView.setText(goods.getGoods_name() + "  ×" + goods.getQuantity());
				row.addView(goodsView);
			}
		}
		OrderStatusVarousView statusView = new OrderStatusVarousView(activity, null);
		// The view reads its row position from the tag.
		statusView.setTag(String.valueOf(position));
		// The status view receives the whole list as well as the position carried in its tag.
		statusView.setOrderList(orders);
		statusView.setStatusListener(statusListener);
		statusView.updateStatus(order.getStatus(), order.getShipping_flag());
		statusView.showSummary(order.getGoods_count(), order.getOrder_amount(), order.getReal_shipping_free());
		// The cast requires the adapter's Activity to be a BaseActivity; any other activity throws
		// ClassCastException here.
		statusView.startShare((BaseActivity) activity);
		row.addView(statusView);
		return row;
	}
}
