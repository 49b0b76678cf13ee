/*
 * One-shot layout listener that, once layout is ready, copies the current height of the logistics
 * activity's mInfoLayout onto the target view and reapplies the target's layout params so the new
 * height takes effect.
 */
package com.brivaza.buyer.ui.activity.order;

import android.view.View;

import com.brivaza.lib.util.OneShotLayoutListener;

final class InfoLayoutHeightSync extends OneShotLayoutListener {

    final OrderLogisticsActivity activity;
    private final View heightTarget;

    InfoLayoutHeightSync(OrderLogisticsActivity activity, View heightTarget) {
        this.activity = activity;
        this.heightTarget = heightTarget;
    }

    @Override
    public boolean onLayoutReady(View view) {
        heightTarget.getLayoutParams().height = activity.mInfoLayout.getHeight();
        heightTarget.setLayoutParams(heightTarget.getLayoutParams());
        return true;
    }
}
