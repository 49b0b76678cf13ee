/*
 * Opens GoodsDetailActivity for the goods id of the tapped hot-shot entry.
 */
package com.brivaza.buyer.ui.activity.hotshot;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.brivaza.buyer.ui.activity.visitmarket.GoodsDetailActivity;

final class ItemClickListener implements OnItemClickListener {
	final HotShotActivity activity;

	ItemClickListener(HotShotActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position is shifted down by one, so position 1 opens hotShots index 0, the first
		// entry.
		Intent intent =  GoodsDetailActivity.buildIntent(activity.context, activity.hotShots.get( position - 1 ).getGoodsId() );
		activity.startActivity(intent);
	}
}
