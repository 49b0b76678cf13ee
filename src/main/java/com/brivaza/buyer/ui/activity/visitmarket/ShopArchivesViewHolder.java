/*
 * Holds the caption and image views of one archive cell, which ShopArchivesAdapter caches as the
 * view tag.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.widget.ImageView;
import android.widget.TextView;

final class ShopArchivesViewHolder {

	final ShopArchivesAdapter adp;

	ShopArchivesViewHolder(ShopArchivesAdapter adp) {
		this.adp = adp;
	}

	TextView textView;
	ImageView imageView;

}
