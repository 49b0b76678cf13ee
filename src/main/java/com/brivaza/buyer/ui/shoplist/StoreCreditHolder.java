/*
 * Holds the views of one credit-store list row, looked up by id once in the constructor, so an
 * adapter can keep the holder in the row's tag and skip repeated findViewById calls.
 */
package com.brivaza.buyer.ui.shoplist;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.ui.activity.visitmarket.MeasureGridView;

/**
 * 
 * 信誉店铺列表项holder
 */
final class StoreCreditHolder {

	public StoreCreditHolder(View view){
		storeLogo = (ImageView) view.findViewById(R.id.search_shopList_storeCridet_Storelogo);
		storeName = (TextView) view.findViewById(R.id.search_shopList_storeCridet_StoreName);
		workText = (TextView) view.findViewById(R.id.search_shopList_storeCridet_work);
		typeText = (TextView) view.findViewById(R.id.search_shopList_storeCridet_type);
		versionText = (TextView) view.findViewById(R.id.search_shopList_storeCridet_version);
		gridView = (MeasureGridView) view.findViewById(R.id.search_shopList_storeCridet_gridView);
		creditLayout = (LinearLayout) view.findViewById(R.id.search_shopList_shopCredit_layout);
	}
	// 店铺logo
	ImageView storeLogo;
	// 店铺名字
	TextView storeName;
	TextView workText;
	TextView typeText;
	TextView versionText;
	/**
	 * A MeasureGridView, the same type the try-sell row uses for its image grid.
	 */
	MeasureGridView gridView;
	
	/**
	 * The row's credit container, found by the shopCredit layout id.
	 */
	LinearLayout creditLayout;
}
