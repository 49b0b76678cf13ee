package com.brivaza.buyer.ui.activity.visitmarket;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.o;

final class GoodsListPullListener implements o<GridView> {
	
	final ShopGoodsListActivity act;
	
	GoodsListPullListener(ShopGoodsListActivity act){
		this.act = act;
	}
	
	@Override
	public void a() {
		// The two pull directions differ only in the first handleRequest flag.
		act.handleRequest(true, false);
	}

	@Override
	public void b() {
		act.handleRequest(false, false);
	}

}
