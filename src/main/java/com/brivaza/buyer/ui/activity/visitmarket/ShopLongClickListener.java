/*
 * When OneShotLayoutListener reports the view laid out, moves the activity's sort slider to
 * lastSortMode and returns true.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.view.View;

import com.brivaza.lib.util.OneShotLayoutListener;

final class ShopLongClickListener extends OneShotLayoutListener {
    final ShopListActivity activity;

    ShopLongClickListener(ShopListActivity shopListActivity) {
        this.activity = shopListActivity;
    }

    @Override
    public boolean onLayoutReady(View v) {
        activity.sliderController.slideTo(activity.lastSortMode);
        return true;
    }
}
