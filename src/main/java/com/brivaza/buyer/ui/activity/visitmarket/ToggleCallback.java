/*
 * Callback fired when a toggle button at a position changes, passing its checked state and a
 * related result button.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.widget.Button;
import android.widget.ToggleButton;

public interface ToggleCallback {

	void onToggle(ToggleButton tb, int pos, boolean checked, Button resultBtn);
}
