/*
 * Looks up a region row's name text and tick image once, so RegionAdapter can reuse them through
 * the row's view tag.
 */
package com.brivaza.buyer.ui.shoplist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.buyer.R;

/**
 * 
 * 区域选择
 */
public final class RegionHolder {
	
	public RegionHolder(View view){
		nameText = (TextView) view.findViewById(R.id.soruce_address_name);
		tickView = (ImageView) view.findViewById(R.id.soruce_tick_imageview);
	}
	
	public TextView nameText;
	public ImageView tickView;
	public boolean selected = false;

}
