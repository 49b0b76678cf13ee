/*
 * Caches one text-list row's text and check-image views, together with a reference to the owning
 * adapter.
 */
package com.brivaza.buyer.ui.goods.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class TextListViewHolder {
	TextListViewHolder(final TextListAdapter textListAdapter) {
		this.adapter = textListAdapter;
	}

	TextView textView;
	ImageView imageView;

	final TextListAdapter adapter;
}
