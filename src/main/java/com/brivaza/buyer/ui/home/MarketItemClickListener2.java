/*
 * Opens the market detail screen for a tapped row, passing the id of the Market item at that list
 * position.
 */
package com.brivaza.buyer.ui.home;

import android.view.View;
import android.widget.AdapterView;

import com.brivaza.buyer.model.market.MarketInfo.Market;
import com.brivaza.buyer.ui.activity.visitmarket.MarketDetailActivity;

final class MarketItemClickListener2 implements AdapterView.OnItemClickListener {
	final VisitMarketFragment fragment;
	MarketItemClickListener2(VisitMarketFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The cast assumes every row item is a Market from MarketListAdapter.
		Market market = (Market) parent.getItemAtPosition(position);
		int marketId = market.getMarketId();
		MarketDetailActivity.start(fragment.getActivity(), marketId);
	}
}
