/*
 * Runnable that rebuilds the picker's address and selected region from the three wheels' current
 * positions.
 */
package com.brivaza.buyer.ui.dialog;

final class RegionUpdateTask implements Runnable {
	final RegionPickerDialog owner;

	RegionUpdateTask(RegionPickerDialog owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.buildAddress(owner.provinceWheel.getCurrentItem(),
				owner.cityWheel.getCurrentItem(), owner.townWheel.getCurrentItem());
	}
}
