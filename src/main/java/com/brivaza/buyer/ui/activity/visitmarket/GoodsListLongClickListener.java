/*
 * After the list's first layout, selects the sort tab matching the activity's current sortOrder
 * and, when searchOnStart is set, opens search right after.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.view.View;

import com.brivaza.lib.util.OneShotLayoutListener;

final class GoodsListLongClickListener
extends OneShotLayoutListener {
	
	final ShopGoodsListActivity act;
	
	GoodsListLongClickListener(ShopGoodsListActivity act) {
		this.act = act;
	}

	@Override
	public boolean onLayoutReady(View v) {
		act.onSortTabClicked(act.sortOrder.findTabFor(act.sortTabs).label);
		if (act.searchOnStart)
			act.openSearch();
		return true;
	}
	
}
