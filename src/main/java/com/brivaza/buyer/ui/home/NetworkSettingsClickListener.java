/*
 * Button handler that opens the system wireless settings screen through NearbyFragment. The dialog
 * and the button index are ignored, so whichever button this is attached to behaves the same.
 */
package com.brivaza.buyer.ui.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * "设置" in the no-network dialog: opens the system network settings.
 */
final class NetworkSettingsClickListener implements DialogInterface.OnClickListener {
	final NearbyFragment fragment;

	NetworkSettingsClickListener(NearbyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		fragment.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
	}
}
