/*
 * Posted work for the market detail screen: it makes the search bar visible, then scrolls the page
 * vertically to 40 dip, converted to pixels for the device.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.view.View;

import com.brivaza.lib.util.DensityUtil;

final class ScrollRunnable implements Runnable {
    final MarketDetailActivity activity;

    ScrollRunnable(MarketDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.searchLayout.setVisibility(View.VISIBLE);
        activity.scrollView.scrollTo(0, DensityUtil.dipToPx(activity, 40.0F));
    }
}
