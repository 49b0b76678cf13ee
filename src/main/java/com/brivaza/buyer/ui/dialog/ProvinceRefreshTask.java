/*
 * Runnable posted after the province wheel is released: reloads cities for the current province
 * and towns for its first city into the picker's shared lists, rebinds both wheel adapters, resets
 * the city wheel to the top and rebuilds the address.
 */
package com.brivaza.buyer.ui.dialog;

import com.brivaza.buyer.model.RegionLocation;

import java.util.ArrayList;

final class ProvinceRefreshTask implements Runnable{
	final RegionPickerDialog owner;
	
	ProvinceRefreshTask(RegionPickerDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		owner.cities.clear();
		owner.cityNames.clear();
		ArrayList<RegionLocation> tmp = RegionLocation.getSubRegion(owner.province.getRegionId());
		owner.cities.addAll(tmp);
		owner.cityNames.addAll(RegionPickerDialog.toNameList(owner.cities));
		owner.cityWheel.setViewAdapter(owner.cityAdapter);
		if(tmp.size()>0){
			owner.city = tmp.get(0);
		}else{
			// With no cities, a blank entry keeps the wheel from being empty and city becomes
			// null, which blanks the town list too.
			owner.cityNames.add("");
			owner.city = null;
		}
		owner.cityWheel.setCurrentItem(0);
		owner.townNames.clear();
		owner.towns.clear();
		if(owner.city==null){
			owner.townNames.add("");
		}else{
			ArrayList<RegionLocation> subTown = RegionLocation.getSubRegion(owner.city.getRegionId());
			if(subTown.size()>0){
				owner.towns.addAll(subTown);
				owner.townNames.addAll(RegionPickerDialog.toNameList(owner.towns));
			}
		}
		owner.townWheel.setViewAdapter(owner.townAdapter);
		owner.buildAddress(owner.provinceWheel.getCurrentItem(), owner.cityWheel.getCurrentItem(), owner.townWheel.getCurrentItem());
	}
}
