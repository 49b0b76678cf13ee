/*
 * Records the province at the wheel's new index; city and town lists change only when the refresh
 * task runs.
 */
package com.brivaza.buyer.ui.dialog;

final class ProvinceScrollListener implements antistatic.spinnerwheel.OnWheelChangedListener {

	final RegionPickerDialog owner;
	
	ProvinceScrollListener(RegionPickerDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public void onChanged(antistatic.spinnerwheel.AbstractWheel wheel, int oldValue, int index) {
		owner.province = owner.provinces.get(index);
	}
}
