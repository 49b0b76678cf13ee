/*
 * After first layout, posts the activity's delayedTask to its handler only when the launch intent
 * carries "VALUE" equal to 1; a missing extra reads as 0.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.view.View;

import com.brivaza.lib.util.OneShotLayoutListener;

final class ShopArchivesLongClickListener
extends OneShotLayoutListener {

	final ShopArchivesActivity act;

	ShopArchivesLongClickListener(ShopArchivesActivity act) {
		this.act = act;
	}

	@Override
	public boolean onLayoutReady(View v) {
		if (act.getIntent().getIntExtra("VALUE", 0) == 1) {
			act.handler.post(act.delayedTask);
		}
		return true;
	}

}
