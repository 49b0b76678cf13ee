/*
 * Finishes the slide-out started by SlideOutRunnable: when the animation ends, the error layout is
 * set to GONE and its animation cleared, so the fill-after offset no longer applies.
 */
package com.brivaza.buyer.ui.home;

import android.view.View;
import android.view.animation.Animation;

final class SlideOutAnimationListener implements android.view.animation.Animation.AnimationListener {

	final SlideOutRunnable task;

	SlideOutAnimationListener(SlideOutRunnable task) {
		this.task = task;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		task.fragment.errorLayout.setVisibility(View.GONE);
		task.fragment.errorLayout.clearAnimation();
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
