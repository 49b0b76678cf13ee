/*
 * Click handler that opens the market detail screen for the tapped entry, passing its market id as
 * the market_id extra.
 */
package com.brivaza.buyer.ui.home;

import android.content.Intent;

import com.brivaza.buyer.model.market.MarketInfo;
import com.brivaza.buyer.ui.activity.visitmarket.MarketDetailActivity;
import com.brivaza.buyer.ui.goods.adapter.MarketClickListener;

final class MarketItemClickListener implements MarketClickListener {
	MarketItemClickListener(final MineFragment mineFragment) {
		this.fragment = mineFragment;
	}

	@Override
	public final void onItemClick(final int position) {
		// Entries in marketList are cast to MarketInfo.Market, so any other element type there
		// would throw here.
		this.fragment.startActivity(new Intent(this.fragment.getActivity(), MarketDetailActivity.class)
				.putExtra("market_id", ((MarketInfo.Market) this.fragment.marketList.get(position)).getMarketId()));
	}

	final MineFragment fragment;
}
