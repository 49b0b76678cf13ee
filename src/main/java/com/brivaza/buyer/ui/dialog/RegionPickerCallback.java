/*
 * Internal listener that stores the latest built address and region on the picker, where the
 * finish button reads them.
 */
package com.brivaza.buyer.ui.dialog;

import com.brivaza.buyer.model.RegionLocation;

final class RegionPickerCallback implements RegionSelectListener{

	final RegionPickerDialog owner;
	
	RegionPickerCallback(RegionPickerDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public void onRegionSelected(String address, RegionLocation region) {
		owner.selectedAddress =  address;
		owner.selectedRegion = region;
	}
}
