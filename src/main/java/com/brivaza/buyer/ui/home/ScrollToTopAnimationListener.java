/*
 * Hides the scroll-to-top button once its click animation finishes.
 */
package com.brivaza.buyer.ui.home;

import android.view.View;
import android.view.animation.Animation;

final class ScrollToTopAnimationListener implements Animation.AnimationListener {
    final HomePageFragment fragment;
    ScrollToTopAnimationListener(HomePageFragment fragment) {
        this.fragment = fragment;
    }
    /**
     * This runs only after the whole animation, so the button stays visible while it plays.
     */
    public final void onAnimationEnd(Animation animation) {
        fragment.scrollToTopImage.setVisibility(View.GONE);
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationStart(Animation animation) {
    }
}
