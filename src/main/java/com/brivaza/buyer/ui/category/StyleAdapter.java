/*
 * Binds style entries to rows showing the style image and name. Inflated rows are reused through a
 * StyleViewHolder kept in each row's tag.
 */
package com.brivaza.buyer.ui.category;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.market.GoodsCategoryData.Styles;
import com.brivaza.buyer.ui.adapter.BaseListAdapter;
import com.brivaza.sellerbuyer.util.ImageDisplayOptions;
import com.brivaza.sellerbuyer.util.ImageLoader2;

import java.util.List;

/**
 * 热款adapter
 * 
 */
public final class StyleAdapter extends
		BaseListAdapter<Styles> {

	public StyleAdapter(List<Styles> dataList, Context context) {
		super(dataList, context);
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
        StyleViewHolder holder;

        // Only a fresh row is inflated and given a holder; a recycled row already carries one in
        // its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.category_hottype_adapter, parent, false);
            holder = new StyleViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (StyleViewHolder) convertView.getTag();
        }
		
		// Options are rebuilt on each bind so they target this row's image view.
		ImageDisplayOptions imageOptions= new ImageDisplayOptions(holder.imageView);
		ImageLoader2.displayImage(
				items.get(position).getStyleImageUrl(),
				 holder.imageView,imageOptions);
		// Text is set on every bind, so a recycled row never keeps the previous entry's name.
		holder.textView.setText(items.get(position).getStyleName());
		return convertView;
	}

}
