/*
 * Binds region entries to list rows that show only the city image; no text is set. Each row keeps
 * its RegionViewHolder in its tag, so recycled rows skip the lookup.
 */
package com.brivaza.buyer.ui.category;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.market.GoodsCategoryData.Region;
import com.brivaza.buyer.ui.adapter.BaseListAdapter;
import com.brivaza.sellerbuyer.util.ImageDisplayOptions;
import com.brivaza.sellerbuyer.util.ImageLoader2;

import java.util.List;

/**
 *地区adapter
 */
public final class RegionAdapter extends BaseListAdapter<Region> {

    public RegionAdapter(List<Region> dataList, Context context) {
        super(dataList, context);
    }

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
        RegionViewHolder holder;

        // Inflate and attach a holder only for a fresh row; a recycled row brings its holder in
        // the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.category_producing_address_adapter, parent, false);
            holder = new RegionViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (RegionViewHolder) convertView.getTag();
        }
		// A new options object is built on every bind, aimed at this row's image view.
		ImageDisplayOptions imageOptions=new ImageDisplayOptions(holder.imageView);
		ImageLoader2.displayImage(items.get(position).getCityImage(), holder.imageView,imageOptions);
		return convertView;
	}

}
