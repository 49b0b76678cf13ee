/*
 * Rows for the goods of one order, each showing picture, name, specification, price and quantity
 * from an OrderListInfo.Goods_info item.
 */
package com.brivaza.buyer.ui.activity.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.cloudstore.customer_manager.OrderListInfo;
import com.brivaza.sellerbuyer.util.ImageLoader2;

import java.util.List;

/**
 * The goods of a cloud store order: picture, name, colour and size, price and quantity.
 */
final class OrderGoodsAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
	/**
	 * Held as passed, not copied; may be null, which getCount treats as an empty list.
	 */
	private final List<OrderListInfo.Goods_info> goods;

	OrderGoodsAdapter(Context context, List<OrderListInfo.Goods_info> goods) {
		this.inflater = LayoutInflater.from(context);
		this.goods = goods;
	}

	@Override
	public int getCount() {
		// Null counts as zero rows, so the list can be shown before any goods are set.
		return goods == null ? 0 : goods.size();
	}

	@Override
	public OrderListInfo.Goods_info getItem(int position) {
		return goods.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated only when no recycled row is given; a recycled row keeps its old values
			// until every field below is set again.
			convertView = inflater.inflate(R.layout.item_orderdetail_goods, parent, false);
		}
		OrderListInfo.Goods_info item = getItem(position);
		// Every view is set on each call so a reused row never shows another item's data; price
		// gets a ¥ prefix and quantity an x, so 3 shows as x3.
		ImageLoader2.displayImage(item.getGoods_image(), (ImageView) convertView.findViewById(R.id.iv_goods_image));
		((TextView) convertView.findViewById(R.id.tv_goods_name)).setText(item.getGoods_name());
		((TextView) convertView.findViewById(R.id.tv_goods_spec)).setText(item.getSpecification());
		((TextView) convertView.findViewById(R.id.tv_goods_price)).setText("¥" + item.getPrice());
		((TextView) convertView.findViewById(R.id.tv_goods_quantity)).setText("x" + item.getQuantity());
		return convertView;
	}
}
