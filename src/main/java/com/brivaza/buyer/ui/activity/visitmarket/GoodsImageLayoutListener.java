/*
 * Once a goods image has been laid out, stores its width as the adapter's shared image height, so
 * images become square, and resizes that image and its parent to match.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.view.View;
import android.widget.ImageView;

import com.brivaza.lib.util.OneShotLayoutListener;

final class GoodsImageLayoutListener
extends OneShotLayoutListener {
	
	private final ImageView image;
	final GoodsListAdapter adp;

	GoodsImageLayoutListener(GoodsListAdapter adp, ImageView image) {
		super();
		this.adp = adp;
		this.image = image;
	}
	
	@Override
	public boolean onLayoutReady(View v) {
		adp.imageHeight = image.getWidth();
		adp.adjustImageHeight(image);
		return true;
	}

}
