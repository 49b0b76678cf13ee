/*
 * Lets the user pick an order type from every OrderType constant, listed in declaration order.
 * setOrderType records the current type, and createView's adapter marks that type's row as
 * selected. A tap dismisses the dialog, maps the position back through OrderType.values() and
 * passes the type to the listener.
 */
package com.brivaza.buyer.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.ui.activity.order.OrderType;

/**
 * 订单类型筛选对话框: 列出全部订单类型, 标出当前类型, 点击一项后关闭并通知监听器.
 */
public final class OrderFilterDialog extends FramedDialog implements AdapterView.OnItemClickListener {

	private OrderTypeListener listener;
	private OrderType orderType;

	public OrderFilterDialog(Context context) {
		super(context, (byte) 0);
	}

	public OrderFilterDialog setOnTypeSelectedListener(OrderTypeListener listener) {
		this.listener = listener;
		return this;
	}

	public OrderFilterDialog setOrderType(OrderType orderType) {
		this.orderType = orderType;
		return this;
	}

	@SuppressLint("InflateParams")
	@Override
	protected View createView(ViewGroup container) {
		ListView listView = (ListView) getLayoutInflater().inflate(R.layout.dialog_list, null);
		listView.setAdapter(new ArrayAdapter<OrderType>(getContext(), R.layout.dialog_list_item, OrderType.values()) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Rows are always built fresh from a null convertView, so the selected state is
				// computed anew and never left over from another type.
				TextView view = (TextView) super.getView(position, null, parent);
				OrderType type = getItem(position);
				view.setText(type.getName());
				view.setSelected(type == orderType);
				return view;
			}
		});
		listView.setOnItemClickListener(this);
		return listView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		dismiss();
		if (listener != null) {
			// values() returns the same order as the adapter's array, so the position maps to the
			// tapped type.
			listener.onOrderTypeSelected(OrderType.values()[position]);
		}
	}
}
