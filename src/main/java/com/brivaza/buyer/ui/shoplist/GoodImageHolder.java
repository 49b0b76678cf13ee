/*
 * Keeps the image view of one store goods grid cell, so StoreGoodImageAdapter can reuse it through
 * the cell's view tag.
 */
package com.brivaza.buyer.ui.shoplist;

import android.view.View;
import android.widget.ImageView;

import com.brivaza.buyer.R;

/**
 * 
 * 店铺图片
 */
public final class GoodImageHolder {
	ImageView imageView;
	final StoreGoodImageAdapter adapter;
	
	public GoodImageHolder(final StoreGoodImageAdapter adapter, View root){
		this.adapter = adapter;
		imageView = (ImageView) root.findViewById(R.id.search_shop_list_imageView);
	}

}
