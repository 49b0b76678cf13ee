/*
 * Holds the single image view of a region row, looked up once when RegionAdapter inflates the row.
 */
package com.brivaza.buyer.ui.category;

import android.view.View;
import android.widget.ImageView;

import com.brivaza.buyer.R;

final class RegionViewHolder {

    final RegionAdapter adapter;

    public RegionViewHolder(RegionAdapter regionAdapter, View convertView) {
        adapter = regionAdapter;

        imageView = (ImageView) convertView.findViewById(R.id.category_producing_adapter_imageview);
    }

    ImageView imageView;

}
