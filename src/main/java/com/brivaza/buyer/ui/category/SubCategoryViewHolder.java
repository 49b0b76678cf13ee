package com.brivaza.buyer.ui.category;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.buyer.R;

/**
 * Holds the image and label views, looked up once when the row is inflated.
 */
final class SubCategoryViewHolder {

    final SubCategoryAdapter adapter;

    public SubCategoryViewHolder(SubCategoryAdapter subCategoryAdapter, View convertView) {
        adapter = subCategoryAdapter;

        imageView = (ImageView) convertView.findViewById(R.id.imageview);
        textView = (TextView) convertView.findViewById(R.id.textview);
    }

    ImageView imageView;
    TextView textView;
}
