/*
 * Runs after the image view has been laid out. Its measured width becomes the shop goods adapter's
 * shared image height, which is then applied to this image and its parent so the two-column cell
 * comes out square.
 */
package com.brivaza.buyer.ui.goods.adapter;

import android.view.View;
import android.widget.ImageView;

import com.brivaza.lib.util.OneShotLayoutListener;

/** 布局完成后以图片宽度作为高度 */
final class ShopGoodsImageCallback extends OneShotLayoutListener {
	private final ImageView imageView;
	final ShopGoodsListAdapter adapter;

	ShopGoodsImageCallback(final ShopGoodsListAdapter adapter,final ImageView imageView) {
		super();
		this.adapter = adapter;
		this.imageView = imageView;
	}

	@Override
	public final boolean onLayoutReady(final View view) {
		int height = imageView.getWidth();
		adapter.imageHeight = height;
		adapter.adjustImageHeight(imageView);
		return true;
	}
}
