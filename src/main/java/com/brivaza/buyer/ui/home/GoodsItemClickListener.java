/*
 * Click handler that opens the goods detail screen for the item tapped in the fragment's goods
 * list.
 */
package com.brivaza.buyer.ui.home;

import android.content.Intent;

import com.brivaza.buyer.ui.activity.visitmarket.GoodsDetailActivity;
import com.brivaza.buyer.ui.goods.adapter.PositionListener;

final class GoodsItemClickListener implements PositionListener {
	GoodsItemClickListener(final MineFragment mineFragment) {
		this.fragment = mineFragment;
	}

	@Override
	public final void onPositionClick(final int position) {
		// The position indexes goodsList directly, so it must be in range; the id goes as a string
		// alongside the whole entry.
		final Intent intent = GoodsDetailActivity.buildIntent(this.fragment.getActivity(),
				String.valueOf(this.fragment.goodsList.get(position).getGoodsId()), this.fragment.goodsList.get(position));
		this.fragment.startActivity(intent);
	}

	final MineFragment fragment;
}
