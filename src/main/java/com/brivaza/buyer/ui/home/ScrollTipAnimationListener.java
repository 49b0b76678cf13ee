/*
 * When the animation it listens to ends, posts the fragment's hideErrorRunnable on uiHandler to
 * run 5000 ms later; start and repeat events are ignored.
 */
package com.brivaza.buyer.ui.home;

import android.view.animation.Animation;

final class ScrollTipAnimationListener implements android.view.animation.Animation.AnimationListener {

	final ShopCarFragment fragment;

	ScrollTipAnimationListener(ShopCarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		fragment.uiHandler.postDelayed(fragment.hideErrorRunnable, 5000L);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
