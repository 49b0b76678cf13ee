/*
 * Animates a PullRefreshLayout's vertical scroll from its position at construction to a target
 * over 250 ms with deceleration. Each run moves one frame and posts itself for the next until
 * done, then calls the callback once; cancel stops it.
 */
package com.brivaza.lib.widget.refresh;

import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import com.brivaza.lib.widget.ScrollEndCallback;

/**
 * Scrolls a PullRefreshLayout vertically to a destination, one frame per run, then calls the
 * callback.
 */
final class ScrollRunnable implements Runnable {

	private static final long DURATION = 250;
	private static final Interpolator INTERPOLATOR = new DecelerateInterpolator();

	private final PullRefreshLayout layout;
	private final int from;
	private final int to;
	private final ScrollEndCallback callback;
	/**
	 * The -1 value means not started, so the clock starts at the first frame rather than at
	 * construction.
	 */
	private long startTime = -1;

	/** True until the destination is reached or the scroll is cancelled. */
	boolean running = true;

	ScrollRunnable(PullRefreshLayout layout, int to, ScrollEndCallback callback) {
		this.layout = layout;
		// The start is captured now, so later scrolls before the first frame are overwritten.
		this.from = layout.getScrollY();
		this.to = to;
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
		// At 125 ms progress is 0.5; deceleration gives 1-(1-0.5)² = 0.75, so from 0 to -200 the
		// layout scrolls to -150.
		float progress = Math.min(1f, (now - startTime) / (float) DURATION);
		layout.scrollTo(0, from + Math.round((to - from) * INTERPOLATOR.getInterpolation(progress)));
		if (progress < 1f) {
			layout.postOnAnimationCompat(this);
		} else {
			// Cleared before the callback, so the callback already sees this scroll as finished.
			running = false;
			if (callback != null) {
				callback.onScrollEnd();
			}
		}
	}

	/**
	 * The flag also stops a run that was already dequeued when removeCallbacks runs.
	 */
	void cancel() {
		running = false;
		layout.removeCallbacks(this);
	}
}
