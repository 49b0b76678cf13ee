/*
 * Looks up the image, text and layout views of one style row once, at inflate time. StyleAdapter
 * can then rebind a recycled row without searching the view tree again.
 */
package com.brivaza.buyer.ui.category;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.buyer.R;

final class StyleViewHolder {

    public StyleViewHolder(StyleAdapter styleAdapter, View view) {
        adapter = styleAdapter;
        imageView = (ImageView)view.findViewById(R.id.category_hottype_imageview);
        textView = (TextView)view.findViewById(R.id.category_hottype_textview);
        layout = (LinearLayout)view.findViewById(R.id.category_hottype_layout);
    }

    final StyleAdapter adapter;

	ImageView imageView;
	TextView textView;
    private LinearLayout layout;

}
