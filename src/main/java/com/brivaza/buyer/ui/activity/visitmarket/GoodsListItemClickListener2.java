/*
 * Forwards a grid item tap to ShopGoodsListActivity.openGoodsDetail with the adapter position; the
 * view and row id go unused.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.view.View;
import android.widget.AdapterView;

final class GoodsListItemClickListener2 implements AdapterView.OnItemClickListener {
	
	final ShopGoodsListActivity act;
	
	GoodsListItemClickListener2(ShopGoodsListActivity act){
		this.act = act;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		act.openGoodsDetail(position);
	}

}
