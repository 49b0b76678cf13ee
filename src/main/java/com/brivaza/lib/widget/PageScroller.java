package com.brivaza.lib.widget;

import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * Moves the page boundary of a VerticalPageLayout to a destination over a duration, one frame per
 * run, then calls the callback.
 */
final class PageScroller implements Runnable {

	private static final Interpolator INTERPOLATOR = new DecelerateInterpolator();

	private final VerticalPageLayout layout;
	private final int from;
	private final int to;
	private final long duration;
	private final ScrollEndCallback callback;
	private long startTime = -1;

	/** True until the destination is reached or the scroller is cancelled. */
	boolean running = true;

	PageScroller(VerticalPageLayout layout, int to, long duration, ScrollEndCallback callback) {
		this.layout = layout;
		this.from = layout.scrollOffset;
		this.to = to;
		this.duration = duration;
		this.callback = callback;
	}

	@Override
	public void run() {
		if (!running) {
			return;
		}
		long now = AnimationUtils.currentAnimationTimeMillis();
		if (startTime < 0) {
			startTime = now;
		}
		float progress = duration > 0 ? Math.min(1f, (now - startTime) / (float) duration) : 1f;
		layout.setScrollOffset(from + Math.round((to - from) * INTERPOLATOR.getInterpolation(progress)));
		if (progress < 1f) {
			layout.postOnAnimationCompat(this);
		} else {
			running = false;
			if (callback != null) {
				callback.onScrollEnd();
			}
		}
	}

	void cancel() {
		running = false;
		layout.removeCallbacks(this);
	}
}
