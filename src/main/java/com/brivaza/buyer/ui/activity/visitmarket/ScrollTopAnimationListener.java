/*
 * Animation listener that hides the scroll-top button with GONE once the animation ends; start and
 * repeat events are ignored. Hiding only at the end lets the animation play on a visible button
 * first.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.view.View;
import android.view.animation.Animation;

final class ScrollTopAnimationListener implements Animation.AnimationListener {

    final GoodsListActivity activity;

    ScrollTopAnimationListener(GoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        activity.mScrollTop.setVisibility(View.GONE);
    }
}
