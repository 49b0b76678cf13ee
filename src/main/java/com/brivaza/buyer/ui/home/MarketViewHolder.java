package com.brivaza.buyer.ui.home;

import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds one market row's child views, found once at inflation and kept as the row's tag.
 */
final class MarketViewHolder {
	final BaseAdapter adapter;

	MarketViewHolder(BaseAdapter adapter) {
		this.adapter = adapter;
	}

	TextView nameView;
	TextView priceView;
	TextView addressView;
	TextView newGoodsCountView;
	TextView goodsCountView;
	TextView rankView;
	TextView shopCountView;
	TextView followCountView;
	TextView distanceView;
	ImageView imageView;
	/** carries the market id as its tag */
	LinearLayout idFieldLayout;
	/** main-business tags */
	LinearLayout tagLayout;
}
