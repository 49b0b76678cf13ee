/*
 * Caches a category cell's text view, which both category adapters keep as the cell tag.
 */
package com.brivaza.buyer.ui.goods.adapter;

import android.widget.TextView;

public final class CategoryViewHolder {
	public TextView textView;
}
