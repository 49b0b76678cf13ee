/*
 * Runs once an image view has been laid out, records its width as the adapter's shared image
 * height and resizes the image and its parent to that value, which makes the image square.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.view.View;
import android.widget.ImageView;

import com.brivaza.lib.util.OneShotLayoutListener;

final class ImageSizeCallback extends OneShotLayoutListener {

    final MarketDetailGoodsAdapter adapter;
    private final ImageView imageView;

    ImageSizeCallback(MarketDetailGoodsAdapter adapter, ImageView imageView) {
        this.adapter = adapter;
        this.imageView = imageView;
    }

    @Override
    public final boolean onLayoutReady(View view) {
        adapter.imageHeight = imageView.getWidth();
        adapter.adjustImageHeight(imageView);
        return true;
    }
}
