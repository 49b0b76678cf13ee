/*
 * The retry button reruns the activity's search through openSearch rather than through a separate
 * reload path.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.view.View;

final class GoodsListRetryListener implements View.OnClickListener {
	
	final ShopGoodsListActivity act;
	
	GoodsListRetryListener(ShopGoodsListActivity act){
		this.act = act;
	}

	@Override
	public void onClick(View v) {
		act.openSearch();
	}

}
