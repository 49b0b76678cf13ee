/*
 * Scroll listener whose two callbacks are both empty, so it reacts to no scroll event and never
 * reads the fragment field.
 */
package com.brivaza.buyer.ui.home;

import android.widget.AbsListView;

final class EmptyScrollListener implements android.widget.AbsListView.OnScrollListener {

	final ShopCarFragment fragment;

	EmptyScrollListener(ShopCarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}
}
