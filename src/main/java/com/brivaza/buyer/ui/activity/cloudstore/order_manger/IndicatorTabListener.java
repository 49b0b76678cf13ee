/*
 * Finds which indicator tab became current by comparing view identity, then reloads that tab
 * through refreshTab.
 */
package com.brivaza.buyer.ui.activity.cloudstore.order_manger;

import com.brivaza.buyer.ui.activity.cloudstore.order_manger.view.CountTextView;
import com.brivaza.buyer.ui.view.OnIndicatorChangeListener;

/**
 * The tab chosen in the indicator shows its orders loaded again.
 */
final class IndicatorTabListener implements OnIndicatorChangeListener<CountTextView> {
	final OrderManagerActivity activity;

	IndicatorTabListener(OrderManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemChanged(CountTextView from, CountTextView to) {
		// Only indexes 0 to 2 are checked.
		for (int i = 0; i < 3; i++) {
			if (activity.tabIndicator.getItem(i) == to) {
				activity.refreshTab(i);
			}
		}
	}
}
