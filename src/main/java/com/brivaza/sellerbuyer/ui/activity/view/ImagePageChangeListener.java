/*
 * Keeps the carousel's shared currentItem and its dot indicators in step with the pager. It
 * restarts auto scroll whenever the pager settles into the idle scroll state.
 */
package com.brivaza.sellerbuyer.ui.activity.view;

import android.support.v4.view.ViewPager;

/**
 * 轮播图切换监听器
 */
final class ImagePageChangeListener implements ViewPager.OnPageChangeListener {

    final ImageCycleView imageCycleView;

    ImagePageChangeListener(ImageCycleView imageCycleView) {
        super();
        this.imageCycleView = imageCycleView;
    }

    @Override
    public final void onPageSelected(int position) {
        // position must be below the dot count. The current dot gets the dotSelectedRes resource and
        // every other dot gets dotNormalRes.
        imageCycleView.currentItem = position;

        // A position outside the dotImages array throws ArrayIndexOutOfBoundsException here,
        // before any dot changes.
        this.imageCycleView.dotImages[position].setBackgroundResource(this.imageCycleView.dotSelectedRes);

        final int length = this.imageCycleView.dotImages.length;
        for (int i = 0; i < length; i++) {
            if (position != i) {
                this.imageCycleView.dotImages[i].setBackgroundResource(this.imageCycleView.dotNormalRes);
            }
        }
    }

    @Override
    public final void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public final void onPageScrollStateChanged(int arg0) {
        // Idle follows both a finished swipe and a page change made by the auto-scroll task, so
        // scrolling resumes after either.
        boolean idle = arg0 == ViewPager.SCROLL_STATE_IDLE;
        if (idle) {
            imageCycleView.startAutoScroll();
        }
    }
}
