package com.brivaza.buyer.ui.dialog;

final class ProvinceScrollListener implements antistatic.spinnerwheel.f {

	final RegionPickerDialog owner;
	
	ProvinceScrollListener(RegionPickerDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public void a(int index) {
		// Only records the province. The city list is reloaded by ProvinceRefreshTask after the
		// touch is released.
		owner.province = owner.provinces.get(index);
	}
}
