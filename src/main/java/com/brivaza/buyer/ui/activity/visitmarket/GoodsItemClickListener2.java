/*
 * Opens the goods detail screen through the adapter's activity, for the position captured when the
 * cell was bound.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.view.View;

final class GoodsItemClickListener2 implements View.OnClickListener {

	private final int position;
	final GoodsListAdapter adp;
	
	GoodsItemClickListener2(GoodsListAdapter adp, int position){
		this.adp = adp;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		ShopDetailActivity.openGoodsDetail(adp.act, position);
	}

}
