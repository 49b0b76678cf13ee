/*
 * Feeds a grid of subcategory names using the same cell layout and holder as the top-level
 * category grid. A subcategory's select flag picks the text color, and the background is left
 * unchanged. Recycled cells are reused through the tagged holder.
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
import com.brivaza.buyer.model.market.GoodsCategoryData.SubCategories;

import java.util.ArrayList;
import java.util.List;

public final class SubCategoryAdapter extends BaseAdapter {
	@SuppressLint("UseSparseArrays")
	public SubCategoryAdapter(final List<SubCategories> subCategories) {
		// The cast requires an ArrayList argument, which is kept by reference rather than copied.
		this.subCategories = (ArrayList<SubCategories>) subCategories;
	}

	private ArrayList<SubCategories> subCategories;

	@Override
	public int getCount() {
		return subCategories.size();
	}

	@Override
	public Object getItem(final int position) {
		return null;
	}

	@Override
	public long getItemId(final int position) {
		return 0;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView,
			final ViewGroup parent) {
		CategoryViewHolder viewHolder = null;
		final LayoutInflater mInflater = LayoutInflater.from(parent
				.getContext());
		// Only new cells inflate the layout and look up the text view; recycled cells read the
		// holder from the tag.
		if (convertView == null) {
			// Inflating with a null parent means the root's layout_ attributes from the XML are
			// not applied; the matching lint warning is suppressed on the method.
			convertView = mInflater.inflate(
					R.layout.item_pop_category_gridview, null);
			viewHolder = new CategoryViewHolder();
			viewHolder.textView = (TextView) convertView
					.findViewById(R.id.item_hot_search_text);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CategoryViewHolder) convertView.getTag();
		}
		viewHolder.textView.setText(subCategories.get(position)
				.getSubCateName());
		// The color is set on every bind, so a recycled cell never keeps a previous item's
		// selected color.
		viewHolder.textView.setTextColor(subCategories.get(position)
				.isSelect() ? Color.parseColor("#ee3356") : Color
				.parseColor("#666666"));
		return convertView;
	}

}
