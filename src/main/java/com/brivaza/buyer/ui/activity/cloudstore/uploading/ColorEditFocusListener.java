package com.brivaza.buyer.ui.activity.cloudstore.uploading;

import android.view.View;

/**
 * The "添加" button is highlighted while the colour input has the focus.
 */
final class ColorEditFocusListener implements View.OnFocusChangeListener {
	final AddColorAndTagliaActivity activity;

	ColorEditFocusListener(AddColorAndTagliaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		activity.addColorTextView.setSelected(hasFocus);
	}
}
