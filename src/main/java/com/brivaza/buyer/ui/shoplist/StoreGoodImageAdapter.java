/*
 * Shows one image per StoreGoodImage in a store's goods grid, reusing each cell's GoodImageHolder
 * through the view tag and loading the image from getUri through ImageLoader2.
 */
package com.brivaza.buyer.ui.shoplist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.shop.StoreGoodImage;
import com.brivaza.buyer.ui.adapter.BaseListAdapter;
import com.brivaza.sellerbuyer.util.ImageLoader2;

import java.util.List;

/**
 * 
 * 店铺商品图片
 */
public final class StoreGoodImageAdapter extends BaseListAdapter<StoreGoodImage> {
	
	/**
	 * The same list is handed to the base class, so a position indexes both the same way.
	 */
	private List<StoreGoodImage> goodImages;
	
	public StoreGoodImageAdapter(List<StoreGoodImage> goodImages,Context context) {
		super(goodImages, context);
		this.goodImages = goodImages;
	}

	@Override
	public final View getItemView(int position, View convertView, ViewGroup parent) {
		GoodImageHolder holder = null;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.search_shop_gridview_adapter, parent, false);
			holder = new GoodImageHolder(this,convertView);
			convertView.setTag(holder);
		}else{
			holder = (GoodImageHolder) convertView.getTag();
		}
		
		// R.drawable.img_loading is passed with every uri, including for the blank entries that
		// ShopListAdapter adds.
		ImageLoader2.displayImage(goodImages.get(position).getUri(), holder.imageView,R.drawable.img_loading);
		
		return convertView;
	}
	
	
}
