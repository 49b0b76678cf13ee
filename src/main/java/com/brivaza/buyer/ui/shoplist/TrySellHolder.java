/*
 * Holds the views of one try-sell shop row (logo, store name, try-sell days, mail text, image grid
 * and the row container), looked up once so ShopListAdapter can reuse them through the row's tag.
 */
package com.brivaza.buyer.ui.shoplist;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.ui.activity.visitmarket.MeasureGridView;

/**
 * 试卖店家holder
 */
final class TrySellHolder {
	public TrySellHolder(View view){
		trySellText = (TextView) view.findViewById(R.id.search_shopList_trysell_trySell);
		mailText = (TextView) view.findViewById(R.id.search_shopList_trySell_mail);
		logoView = (ImageView) view.findViewById(R.id.search_shopList_trysell_storeLogo);
		storeNameText = (TextView) view.findViewById(R.id.search_shopList_trysell_storeName);
		gridView = (MeasureGridView) view.findViewById(R.id.search_shopList_trysell_gridView);
		layout = (LinearLayout) view.findViewById(R.id.search_shopList_trySell_layout);
	}
	
	TextView trySellText;
	TextView mailText;
	ImageView logoView;
	TextView storeNameText;
	MeasureGridView gridView;
	/**
	 * The row container; ShopListAdapter puts the shop detail click listener on it.
	 */
	LinearLayout layout;
}
