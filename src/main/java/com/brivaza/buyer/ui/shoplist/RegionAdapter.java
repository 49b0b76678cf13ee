/*
 * Lists regions by city name for choosing a region; a region marked as selected gets a selected
 * name and a visible tick.
 */
package com.brivaza.buyer.ui.shoplist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.market.GoodsCategoryData.Region;
import com.brivaza.buyer.ui.adapter.BaseListAdapter;

import java.util.List;

/**
 * 
 * 城市
 */
public final class RegionAdapter extends BaseListAdapter<Region> {

	public RegionAdapter(List<Region> objects, Context context) {
		super(objects, context);
	}
    
	@Override
	public final View getItemView(int position, View convertView, ViewGroup parent) {
		RegionHolder holder = null;
		
		if(convertView == null){
			// Inflated without a parent, so the root layout parameters in the XML are not applied.
			convertView = inflater.inflate(R.layout.shoplist_soruceaddress_adapter, null);
			holder = new RegionHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (RegionHolder)convertView.getTag();
		}
		holder.nameText.setText(list.get(position).getCityName());
		// Both branches set the state, because a recycled row keeps the selection of the region it
		// showed before.
		if(list.get(position).isSelect()){
			holder.nameText.setSelected(true);
			holder.tickView.setVisibility(View.VISIBLE);
		}else{
			holder.nameText.setSelected(false);
			holder.tickView.setVisibility(View.GONE);
		}
		return convertView;
	}

}
