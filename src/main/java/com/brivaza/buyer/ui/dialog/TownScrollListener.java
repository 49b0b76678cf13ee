/*
 * Each town wheel change queues the address rebuild task 100 ms later, so the stored address
 * follows the town selection.
 */
package com.brivaza.buyer.ui.dialog;

final class TownScrollListener implements antistatic.spinnerwheel.OnWheelChangedListener {
	final RegionPickerDialog owner;
	
	TownScrollListener(RegionPickerDialog owner){
		this.owner = owner;
	}
	@Override
	public void onChanged(antistatic.spinnerwheel.AbstractWheel wheel, int oldValue, int index) {
		owner.handler.postDelayed(owner.townTask, 100);
	}
}
