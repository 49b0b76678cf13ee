/*
 * Records the city at the wheel's new index as the picker's current city; an empty city list
 * leaves it unchanged.
 */
package com.brivaza.buyer.ui.dialog;

final class CityScrollListener implements antistatic.spinnerwheel.OnWheelChangedListener {
	final RegionPickerDialog owner;
	
	CityScrollListener(RegionPickerDialog owner) {
		this.owner = owner;
	}
	@Override
	public void onChanged(antistatic.spinnerwheel.AbstractWheel wheel, int oldValue, int index) {
		if (owner.cities.size() > 0) {
			owner.city = owner.cities.get(index);
		}
	}
}
