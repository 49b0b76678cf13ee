/*
 * Advances the banner one page per run and wraps after the last dot, e.g. with 3 dots index 2
 * becomes 0; it does not repost itself.
 */
package com.brivaza.buyer.ui.home;

final class AdvAutoScrollTask implements Runnable {
    final HomePageFragment fragment;
    AdvAutoScrollTask(HomePageFragment fragment) {
        this.fragment = fragment;
    }
    public final void run() {
        // Does nothing until a response with adverts has built the dots.
        if (fragment.dotViews != null ) {
            fragment.currentAdvIndex++;
            if (fragment.currentAdvIndex == fragment.dotViews.length) {
                fragment.currentAdvIndex = 0;
            }
            fragment.advPager.setCurrentItem(fragment.currentAdvIndex);
        }
    }
}
