package com.brivaza.buyer.ui.goods.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class GoodsViewHolder {
	public ImageView imageView;
	public TextView nameView;
	public TextView priceView;
	public TextView addressView;

	TextView trySellDaysView;
	TextView freeActivityView;
	TextView activityView;
	
	TextView timeView; // 商品发布时间

	/**
	 * Index of the item currently bound. It is set on each getView and read by the click handler.
	 */
	public int position;
}
