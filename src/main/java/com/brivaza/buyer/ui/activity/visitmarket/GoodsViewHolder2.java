/*
 * Caches the subviews of one goods cell; GoodsListAdapter.getView fills it once and stores it as
 * the cell's tag, so recycled cells skip findViewById.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 商品视图容器
 */
public final class GoodsViewHolder2 {
	public TextView followText;
	public TextView nameText;
	public TextView priceText;
	public TextView limitText;
	ImageView logoImage;
	TextView descText;
	ImageView trySellImage;
	LinearLayout itemLayout;
	final GoodsListAdapter adp;
	
	public GoodsViewHolder2(GoodsListAdapter adp){
		this.adp = adp;
	}

}
