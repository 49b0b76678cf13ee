/*
 * Feeds a grid of top-level goods categories, one name per cell. Each cell's text and background
 * colors come from one of two color pairs, picked by that category's select flag. The adapter
 * reads the list it was given, so flipping a category's flag and then notifying the adapter
 * restyles the grid.
 */
package com.brivaza.buyer.ui.goods.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.market.GoodsCategoryData;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品分类列表
 * 
 */
public final class CategoryAdapter extends BaseAdapter {

	@SuppressLint("UseSparseArrays")
	public CategoryAdapter(final List<GoodsCategoryData> categories) {
		// The cast requires the caller to pass an ArrayList, and any other List type throws
		// ClassCastException here. The list is kept by reference, so the caller's later edits show
		// on the next refresh.
		this.categories = (ArrayList<GoodsCategoryData>) categories;
	}

	private ArrayList<GoodsCategoryData> categories;

	@Override
	public int getCount() {
		return categories.size();
	}

	@Override
	public Object getItem(final int position) {
		return 0;
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView,
			final ViewGroup parent) {
		CategoryViewHolder viewHolder = null;
		final LayoutInflater mInflater = LayoutInflater.from(parent
				.getContext());
		viewHolder = new CategoryViewHolder();
		convertView = mInflater.inflate(R.layout.item_pop_category_gridview,
				null);
		viewHolder.textView = (TextView) convertView
				.findViewById(R.id.item_hot_search_text);
		convertView.setTag(viewHolder);

		// The position indexes straight into the list, so it must stay below getCount().
		viewHolder.textView.setText(categories.get(position).getCategoryName());
		viewHolder.textView
				.setTextColor(categories.get(position).isSelect() ? Color
						.parseColor("#ee3356") : Color.parseColor("#666666"));
		viewHolder.textView.setBackgroundColor(categories.get(position)
				.isSelect() ? Color.parseColor("#ffffff") : Color
				.parseColor("#f5f5f5"));
		return convertView;
	}

}
