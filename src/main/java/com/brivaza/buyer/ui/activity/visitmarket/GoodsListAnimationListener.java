/*
 * Hides the shop goods list's scroll-to-top view only when its animation ends, so the view stays
 * visible while the animation plays; start and repeat need no work.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.view.View;
import android.view.animation.Animation;

final class GoodsListAnimationListener
implements Animation.AnimationListener {

	final ShopGoodsListActivity act;
	
	GoodsListAnimationListener(ShopGoodsListActivity act){
		this.act = act;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		act.scrollToTopView.setVisibility(View.GONE);
	}

}
