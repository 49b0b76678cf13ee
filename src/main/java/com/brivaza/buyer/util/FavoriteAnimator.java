/*
 * Plays a two-step flip on a favorite icon: flipIcon starts the back animation, and FlipListener
 * reads this object's context and favorite flag to swap the icon and play the front half.
 */
package com.brivaza.buyer.util;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.brivaza.buyer.R;

public final class FavoriteAnimator {
	Context context;
	boolean favorite;

	public FavoriteAnimator(Context context, boolean favorite) {
		this.context = context;
		this.favorite = favorite;
	}

	public final void flipIcon(View icon) {
		Animation anim = AnimationUtils.loadAnimation(context, R.anim.back);
		anim.setAnimationListener(new FlipListener(this, icon));
		icon.startAnimation(anim);
	}
}
