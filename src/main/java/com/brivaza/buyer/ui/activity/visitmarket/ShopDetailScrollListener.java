/*
 * On every scroll of the shop goods grid, fades the title bar by how far the goods count row has
 * moved, and switches between the pinned menu with dark icons and the default icons.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.brivaza.buyer.R;

final class ShopDetailScrollListener
implements AbsListView.OnScrollListener {
	
	final ShopDetailActivity act;
	private final ImageView backIcon;
	private final ImageView shareIcon;

	ShopDetailScrollListener(ShopDetailActivity act, ImageView backIcon, ImageView shareIcon) {
		this.act = act;
		this.backIcon = backIcon;
		this.shareIcon = shareIcon;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		//改变透明度 根据加载到的商品内容来
		int [] tabLocation = new int[2];
		// Only the vertical screen position, index 1, is used.
		act.goodsListCountLayout.getLocationOnScreen(tabLocation);
		int x = tabLocation[1];
		if(act.goodsList != null && act.goodsList.size() > 2) {
			// Ratio of the row's y to goodsListTop: with goodsListTop 600, y 300 gives 0.5, so
			// alpha 0.5; y 0 gives alpha 1, and any negative y also gives 1.
			float alpha = (float) (x  * 1.0 / act.goodsListTop);
			if (!(alpha < 0)) 
			{
				alpha = 1 - alpha;
			} 
			else
			{
				alpha = 1;
			}
			ShopDetailActivity.setTitleAlpha(act, alpha);
		}
		// Above the pinned menu position the hidden menu appears with dark icons. Otherwise the default icons
		// return. slideController refreshes in both branches.
		if(x < act.hiddenMenu && act.goodsList != null && act.goodsList.size() > 2 && act.shopDetail != null) {
			act.slideController.refresh();
			act.menuTop.setVisibility(View.VISIBLE);
			backIcon.setImageResource(R.drawable.btn_back_black);
			shareIcon.setImageResource(R.drawable.market_icon_share_black);
		} else {
			act.slideController.refresh();
			act.menuTop.setVisibility(View.GONE);
			backIcon.setImageResource(R.drawable.shop_btn_back);
			shareIcon.setImageResource(R.drawable.btn_share);
		}
	}

}
