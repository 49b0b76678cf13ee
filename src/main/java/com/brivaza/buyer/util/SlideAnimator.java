/*
 * Slides a content view, and an optional indicator, sideways between pager pages with translate
 * animations. The constructor hooks SlideLayoutListener onto the pager's first child, which sizes
 * both views and sets itemWidth once they are laid out. Until then itemWidth is zero and every
 * slide goes to offset zero.
 */
package com.brivaza.buyer.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;

import com.brivaza.lib.util.ViewUtils;

public final class SlideAnimator {
	private int duration;
	View content;
	private int offset;
	View indicator;
	int itemWidth;
	public int currentOffset = 0;
	private int spacing = 0;

	public SlideAnimator(ViewGroup viewPager, View content, int padding) {
		this.content = content;
		duration = 500;
		View firstPage = viewPager.getChildAt(0);
		ViewUtils.attachLayoutListener(firstPage,
				new SlideLayoutListener(this, viewPager, firstPage, padding));
	}

	public final void enableSpacing() {
		spacing = 1;
	}

	/**
	 * Puts content and indicator at the current offset at once, without moving them, e.g. after
	 * one of them was shown again.
	 */
	public final void refresh() {
		TranslateAnimation animation = new TranslateAnimation(currentOffset, currentOffset, 0, 0);
		animation.setFillAfter(true);
		content.startAnimation(animation);
		if (indicator != null) {
			indicator.startAnimation(animation);
		}
	}

	public final void setIndicator(View indicator) {
		this.indicator = indicator;
	}

	public final void slideTo(int page) {
		offset = page * itemWidth;
		if (page > 0) {
			// With spacing on, one pixel is added per gap after the first page: itemWidth 300
			// gives 300 for page 1 and 601 for page 2.
			offset = offset + (page - 1) * spacing;
		}
		TranslateAnimation animation = new TranslateAnimation(currentOffset, offset, 0, 0);
		// Stored before the animation runs, so the next slide or refresh starts from this target.
		currentOffset = offset;
		animation.setDuration(duration);
		animation.setFillAfter(true);
		content.startAnimation(animation);
		if (indicator != null) {
			indicator.startAnimation(animation);
		}
	}
}
