/*
 * Binds shop entries to rows through StoreViewHolder, showing the rounded logo, the name, three
 * scores each marked against their average, and a grid of new-goods images. A score above its
 * average gets icon_more in #FF645A, one below gets icon_score_less in #78C25E, and an equal one
 * gets icon_equal in #3FA7EE. The goods list is padded with blank StoreGoodImage entries to a
 * multiple of three before a new StoreGoodImageAdapter is set on the grid. Taps on the row layout
 * or any grid cell open ShopDetailActivity with the store id of the bound position.
 */
package com.brivaza.buyer.ui.shoplist;

import android.content.Context;
import android.graphics.Color;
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

public final class StoreListAdapter extends
		BaseListAdapter<ShopList> {


	public StoreListAdapter(List<ShopList> dataList,
			Context context) {
		super(dataList, context);
		
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
        StoreViewHolder shopListViewHolder;
        // A fresh row is inflated from the store credit layout and keeps a StoreViewHolder in its
        // tag; a recycled row reuses that holder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.search_shop_list_storecridet_adapter, parent, false);
            shopListViewHolder = new StoreViewHolder(convertView);
            convertView.setTag(shopListViewHolder);
        } else {
            shopListViewHolder = (StoreViewHolder) convertView.getTag();
        }
		
		
		if(items.get(position).getStoreLogo() == null){
			ImageDisplay.displayRounded(
					items.get(position).getStoreLogo(), shopListViewHolder.logoImage);
		}
		shopListViewHolder.storeNameText.setText(items.get(position)
				.getStoreName());
		
		// Concatenation turns each numeric score into text before setText.
		shopListViewHolder.workText.setText(items.get(position).getZg()+"");
		shopListViewHolder.typeText.setText(items.get(position).getMl()+"");
		shopListViewHolder.versionText.setText(items.get(position).getBx()+"");
		// Each branch sets icon and color together, so a recycled row drops the previous shop's
		// marker. Example: a score of 3 against an average of 5 takes the middle branch and gets
		// icon_score_less in #78C25E.
		if(items.get(position).getZg() > items.get(position).getAvgZg()){
			shopListViewHolder.workText.setCompoundDrawablesWithIntrinsicBounds(null,null, context.getResources().getDrawable(R.drawable.icon_more), null);
			shopListViewHolder.workText.setTextColor(Color.parseColor("#FF645A"));
		}
		else if(items.get(position).getZg() < items.get(position).getAvgZg()){
			shopListViewHolder.workText.setCompoundDrawablesWithIntrinsicBounds(null,null, context.getResources().getDrawable(R.drawable.icon_score_less), null);
			shopListViewHolder.workText.setTextColor(Color.parseColor("#78C25E"));
		}
		else{
			shopListViewHolder.workText.setCompoundDrawablesWithIntrinsicBounds(null,null, context.getResources().getDrawable(R.drawable.icon_equal), null);
			shopListViewHolder.workText.setTextColor(Color.parseColor("#3FA7EE"));
		}
		// The same three-way comparison, applied to the second score against its own average.
		if(items.get(position).getMl() > items.get(position).getAvgMl()){
			shopListViewHolder.typeText.setCompoundDrawablesWithIntrinsicBounds(null,null, context.getResources().getDrawable(R.drawable.icon_more), null);
			shopListViewHolder.typeText.setTextColor(Color.parseColor("#FF645A"));
		}
		
		else if(items.get(position).getMl() < items.get(position).getAvgMl()){
			shopListViewHolder.typeText.setCompoundDrawablesWithIntrinsicBounds(null,null, context.getResources().getDrawable(R.drawable.icon_score_less), null);
			shopListViewHolder.typeText.setTextColor(Color.parseColor("#78C25E"));
		}
		else{
			shopListViewHolder.typeText.setCompoundDrawablesWithIntrinsicBounds(null,null, context.getResources().getDrawable(R.drawable.icon_equal), null);
			shopListViewHolder.typeText.setTextColor(Color.parseColor("#3FA7EE"));
		}
		// The same again for the third score; equal values fall through to icon_equal.
		if(items.get(position).getBx() > items.get(position).getAvgBx()){
			shopListViewHolder.versionText.setCompoundDrawablesWithIntrinsicBounds(null,null, context.getResources().getDrawable(R.drawable.icon_more), null);
			shopListViewHolder.versionText.setTextColor(Color.parseColor("#FF645A"));
		}
		
		else if(items.get(position).getBx() < items.get(position).getAvgBx()){
			
			shopListViewHolder.versionText.setCompoundDrawablesWithIntrinsicBounds(null,null, context.getResources().getDrawable(R.drawable.icon_score_less), null);
			shopListViewHolder.versionText.setTextColor(Color.parseColor("#78C25E"));
		}
		else{
			shopListViewHolder.versionText.setCompoundDrawablesWithIntrinsicBounds(null,null, context.getResources().getDrawable(R.drawable.icon_equal), null);
			shopListViewHolder.versionText.setTextColor(Color.parseColor("#3FA7EE"));
		}
		
		// A new listener on each bind ties the tap to this position, not to the position the
		// recycled view was first bound at.
		shopListViewHolder.layout.setOnClickListener(new StoreLogoClickListener(this,position));
		ImageDisplay.displayRounded(
				items.get(position).getStoreLogo(), shopListViewHolder.logoImage);
		shopListViewHolder.storeNameText.setText(items.get(position)
				.getStoreName());
		// The cast throws ClassCastException if the getter returns a List that is not an
		// ArrayList. No copy is made, so the blanks added below go into that list itself, and a
		// later bind of the same row finds it already at a multiple of three.
		ArrayList<StoreGoodImage> list = (ArrayList<StoreGoodImage>) items
				.get(position).getStore_newGoodsImages();
		if (list == null) {
			list = new ArrayList<StoreGoodImage>();
		}
		// 补齐到3的倍数，使网格每行填满
		if (list.size() == 0) {
			StoreGoodImage good1 = new StoreGoodImage();
			StoreGoodImage good2 = new StoreGoodImage();
			StoreGoodImage good3 = new StoreGoodImage();
			list.add(good1);
			list.add(good2);
			list.add(good3);
		} else if (list.size() % 3 == 1) {
			StoreGoodImage good1 = new StoreGoodImage();
			StoreGoodImage good2 = new StoreGoodImage();
			list.add(good1);
			list.add(good2);
		} else if (list.size() % 3 == 2) {
			StoreGoodImage good1 = new StoreGoodImage();
			list.add(good1);
		}

		StoreGoodImageAdapter shopListAdapter = new StoreGoodImageAdapter(
				list, context);
		shopListViewHolder.gridView.setAdapter(shopListAdapter);
		shopListViewHolder.gridView.setAdapter(shopListAdapter);
		// Grid taps use the row position, not the tapped cell, so every cell, padding included,
		// opens the same shop.
		shopListViewHolder.gridView
				.setOnItemClickListener(new StoreGridItemClickListener(this,
						position));
		return convertView;
	}
}
