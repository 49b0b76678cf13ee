/*
 * Finishes the favorite flip by setting the icon's new background when the first half ends, then
 * starting the front animation.
 */
package com.brivaza.buyer.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.brivaza.buyer.R;

final class FlipListener implements Animation.AnimationListener {
	final FavoriteAnimator owner;
	private final View icon;

	FlipListener(FavoriteAnimator owner, View icon) {
		this.owner = owner;
		this.icon = icon;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		int resId;
		// A true flag selects the icon without the on suffix and a false flag the on icon; the
		// flag is read only when the first half ends.
		if (owner.favorite) {
			resId = R.drawable.market_icon_favorites;
		} else {
			resId = R.drawable.market_icon_favorites_on;
		}
		icon.setBackgroundResource(resId);
		Animation anim = AnimationUtils.loadAnimation(owner.context, R.anim.front);
		icon.startAnimation(anim);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
		// ignored
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		// ignored
	}
}
