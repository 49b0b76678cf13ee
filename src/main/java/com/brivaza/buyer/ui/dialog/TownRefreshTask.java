/*
 * Runnable posted after the city wheel is released: reloads towns for the current city, rebinds
 * the town adapter, moves the town wheel to the top when towns exist, and rebuilds the address.
 */
package com.brivaza.buyer.ui.dialog;

import com.brivaza.buyer.model.RegionLocation;

import java.util.ArrayList;

final class TownRefreshTask implements Runnable{
		
	final RegionPickerDialog owner;
	
	TownRefreshTask(RegionPickerDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		owner.townNames.clear();
		owner.towns.clear();
		
		// A null city leaves one blank entry so the town wheel is not empty.
		if(owner.city==null){
			owner.townNames.add("");
		}else{
			ArrayList<RegionLocation> tmp = RegionLocation.getSubRegion(owner.city.getRegionId());
			if(tmp.size()>0){
				owner.towns.addAll(tmp);
				owner.townNames.addAll(RegionPickerDialog.toNameList(owner.towns));
			}
		}
		owner.townWheel.setViewAdapter(owner.townAdapter);
		if(owner.towns.size()>0){
			owner.townWheel.setCurrentItem(0);
		}
		owner.buildAddress(owner.provinceWheel.getCurrentItem(), owner.cityWheel.getCurrentItem(), owner.townWheel.getCurrentItem());
	}
}
