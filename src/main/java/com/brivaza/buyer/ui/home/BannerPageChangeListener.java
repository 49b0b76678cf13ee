/*
 * Keeps the banner's dot indicators and auto-scroll in step with a ViewPager. Selecting a page
 * records its index on the HomePageFragment and highlights the matching dot. When scrolling
 * settles, the fragment is asked to schedule the next auto-scroll.
 */
package com.brivaza.buyer.ui.home;

import android.support.v4.view.ViewPager;

import com.brivaza.buyer.R;

final class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    final HomePageFragment fragment;

    BannerPageChangeListener(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageSelected(int index) {
        // The index is stored first so that auto-scroll resumes from this page. It must be a valid
        // index into dotViews. For example, with 3 dots and index 1, dot 1 gets the focus drawable
        // and dots 0 and 2 get the blur drawable.
        fragment.currentAdvIndex = index;
        fragment.dotViews[index].setBackgroundResource(R.drawable.banner_dian_focus);
        for (int idx = 0; idx < fragment.dotViews.length; idx++) {
            if (index != idx)
                fragment.dotViews[idx].setBackgroundResource(R.drawable.banner_dian_blur);
        }
    }

    @Override
    public final void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // A state of 0 is ViewPager.SCROLL_STATE_IDLE, so auto-scroll is only rescheduled once a
        // drag or fling has fully stopped.
        if (state == 0)
            fragment.scheduleAutoScroll();
    }

}
