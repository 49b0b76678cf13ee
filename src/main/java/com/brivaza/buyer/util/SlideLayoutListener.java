/*
 * Sizes the slider content and indicator once the pager and its first page are measured, centring
 * them over the page and storing the pager width as the slide step.
 */
package com.brivaza.buyer.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.brivaza.lib.util.OneShotLayoutListener;

final class SlideLayoutListener extends OneShotLayoutListener {
	final SlideAnimator owner;
	private final ViewGroup viewPager;
	private final View firstPage;
	private final int padding;

	SlideLayoutListener(SlideAnimator owner, ViewGroup viewPager, View firstPage, int padding) {
		this.owner = owner;
		this.viewPager = viewPager;
		this.firstPage = firstPage;
		this.padding = padding;
	}

	@Override
	public final boolean onLayoutReady(View v) {
		boolean ready = false;
		owner.itemWidth = viewPager.getWidth();
		int childWidth = firstPage.getWidth();
		// Reports ready only when the widths are known and the pager is wider than the page; e.g.
		// pager 720, page 600 and padding 10 give width 620 and left margin 50.
		if (owner.itemWidth > childWidth && childWidth > 0) {
			RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) owner.content.getLayoutParams();
			p.width = childWidth + padding * 2;
			p.leftMargin = (owner.itemWidth - p.width) / 2;
			owner.content.setLayoutParams(p);

			if (owner.indicator != null) {
				RelativeLayout.LayoutParams ip = (RelativeLayout.LayoutParams) owner.indicator.getLayoutParams();
				ip.width = p.width;
				ip.leftMargin = p.leftMargin;
				owner.indicator.setLayoutParams(ip);
			}
			ready = true;
		}
		return ready;
	}
}
