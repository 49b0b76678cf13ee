/*
 * Calls loadConsultList for a pull in either direction, whichever end the user pulled from.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pulling either way loads the consult list again.
 */
final class ConsultRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final GoodsConsultActivity activity;

	ConsultRefreshListener(GoodsConsultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Both directions lead to this one call.
		activity.loadConsultList();
	}
}
