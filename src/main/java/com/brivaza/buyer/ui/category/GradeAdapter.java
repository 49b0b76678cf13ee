/*
 * Binds grade entries to list rows, each showing the level's image and name. Rows are reused
 * through a GradeViewHolder kept in each row's tag.
 */
package com.brivaza.buyer.ui.category;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.market.GoodsCategoryData.Levels;
import com.brivaza.buyer.ui.adapter.BaseListAdapter;
import com.brivaza.sellerbuyer.util.ImageLoader2;

import java.util.List;

/**
 *等级adapter
 */
public final class GradeAdapter extends BaseListAdapter<Levels> {
	public GradeAdapter(List<Levels> dataList, Context context) {
		super(dataList, context);
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
        GradeViewHolder holder;

        // A row is inflated only when the list has none to recycle. Its holder then stays in the
        // tag, so later binds skip the view lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.category_producing_grade_adapter, parent, false);
            holder = new GradeViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (GradeViewHolder) convertView.getTag();
        }
		items.get(position).getLevelImageUrl();
		// Passes the img_loading drawable along with the image URL and the holder's view.
		ImageLoader2.displayImage(items.get(position).getLevelImageUrl(),
				holder.imageView, R.drawable.img_loading);
		// The name is set on every bind, so a recycled row never keeps the previous level's name.
		holder.textView.setText(items.get(position).getLevelName());
		return convertView;
	}
}
