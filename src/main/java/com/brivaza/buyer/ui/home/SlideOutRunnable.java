/*
 * Slides the fragment's error layout upward by twice its stored height over the given duration,
 * keeps the end position, and hides it afterwards through SlideOutAnimationListener.
 */
package com.brivaza.buyer.ui.home;

import android.view.View;
import android.view.animation.TranslateAnimation;

final class SlideOutRunnable implements Runnable {

	final ShopCarFragment fragment;
	private final int duration;

	SlideOutRunnable(ShopCarFragment fragment, int duration) {
		this.fragment = fragment;
		this.duration = duration;
	}

	@Override
	public final void run() {
		// With an errorLayoutHeight of 50, for example, the layout ends at y = -100 relative to
		// where it started.
		TranslateAnimation animation = new TranslateAnimation(0.0F, 0.0F, 0.0F, -2 * fragment.errorLayoutHeight);
		animation.setFillAfter(true);
		animation.setDuration(duration);
		// A layout that is already hidden is not animated.
		if (fragment.errorLayout.getVisibility() == View.VISIBLE) {
			fragment.errorLayout.startAnimation(animation);
		}
		animation.setAnimationListener(new SlideOutAnimationListener(this));
	}
}
