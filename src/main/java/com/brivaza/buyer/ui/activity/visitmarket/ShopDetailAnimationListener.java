/*
 * Hides the shop page's scroll-to-top icon once its animation ends, so it stays on screen while
 * the animation runs; the other callbacks do nothing.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.view.View;
import android.view.animation.Animation;

final class ShopDetailAnimationListener implements Animation.AnimationListener {
	
	final ShopDetailActivity act;

	ShopDetailAnimationListener(ShopDetailActivity act){
		this.act = act;
	}
	
	@Override
	public void onAnimationStart(Animation animateion) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		act.scrollToTopIcon.setVisibility(View.GONE);
	}

}
