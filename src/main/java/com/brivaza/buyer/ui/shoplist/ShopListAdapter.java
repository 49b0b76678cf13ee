/*
 * Binds the try-sell shop list. Each row shows the store logo or a default one, a mail tag when
 * getIsBaoYou is "1", the try-sell day count, the store name and a grid of new goods images.
 * Tapping the row or any grid cell opens that shop's detail screen.
 */
package com.brivaza.buyer.ui.shoplist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.shop.ShopListData.ShopList;
import com.brivaza.buyer.model.shop.StoreGoodImage;
import com.brivaza.buyer.ui.adapter.BaseListAdapter;
import com.brivaza.buyer.util.ImageDisplay;
import com.brivaza.sellerbuyer.util.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 试卖店铺列表页
 */
public final class ShopListAdapter extends BaseListAdapter<ShopList>{
	public ShopListAdapter(List<ShopList> shopList, Context context) {
		super(shopList, context);
	}

	@Override
	public final View getItemView(int position, View convertView, ViewGroup parent) {
		TrySellHolder holder = null;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.search_shop_list_trysell_adapter, parent, false);
			holder = new TrySellHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (TrySellHolder) convertView.getTag();
		}
		
		// A null logo falls back to the bundled shop_logo drawable; any other logo is loaded
		// rounded through ImageDisplay.
		if(list.get(position).getStoreLogo() == null){
			holder.logoView.setImageResource(R.drawable.shop_logo);
		}else{
			ImageDisplay.displayRounded(list.get(position).getStoreLogo(), holder.logoView);
		}
		
		// "1".equals also handles a null flag, which hides the tag.
		if("1".equals(list.get(position).getIsBaoYou())){
			holder.mailText.setVisibility(View.VISIBLE);
		}else{
			holder.mailText.setVisibility(View.GONE);
		}
		
		String i = list.get(position).getBaoXiaoDays();
		holder.trySellText.setText(i + "天");
		holder.storeNameText.setText(list.get(position).getStoreName());
		holder.layout.setOnClickListener(new ShopDetailClickListener(this, position));
		ArrayList<StoreGoodImage> goodImages = (ArrayList<StoreGoodImage>) list.get(position).getStore_newGoodsImages();
		// A missing image list is replaced with an empty one so the padding below has a list to
		// add to.
		if(goodImages == null){
			goodImages = new ArrayList<StoreGoodImage>();
		}
		// 图片数补齐为3的倍数
		if(goodImages.size() == 0 || goodImages == null){
			goodImages.add(new StoreGoodImage());
			goodImages.add(new StoreGoodImage());
			goodImages.add(new StoreGoodImage());
		}else if(goodImages.size() % 3 == 1){
			goodImages.add(new StoreGoodImage());
			goodImages.add(new StoreGoodImage());
		}else if(goodImages.size() % 3 == 2){
			goodImages.add(new StoreGoodImage());
		}
		// A new grid adapter is built on every bind, so a recycled row never shows another shop's
		// images.
		StoreGoodImageAdapter goodImageAdapter = new StoreGoodImageAdapter(goodImages, context);
		holder.gridView.setAdapter(goodImageAdapter);
		
		holder.gridView.setOnItemClickListener(new ShopGoodsItemClickListener(this, position));
		return convertView;
	}

}
