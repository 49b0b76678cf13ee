package com.brivaza.lib.util;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Global-layout listener that stays registered until onLayoutReady returns true. Attach it with
 * ViewUtils.attachLayoutListener.
 */
public abstract class OneShotLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	private View view;

	/**
	 * Called after each layout pass of the view until it returns true.
	 */
	public abstract boolean onLayoutReady(View view);

	final void attach(View target) {
		view = target;
		target.getViewTreeObserver().addOnGlobalLayoutListener(this);
	}

	@Override
	public final void onGlobalLayout() {
		if (onLayoutReady(view)) {
			view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		}
	}
}
