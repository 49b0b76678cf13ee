/*
 * Marks the conversion-ratio input as user-edited on every text change, setting its tag to 1 and
 * discountFlag to "1"; CardDetailsListener sets both back to 0 and "0" right after it fills the
 * field, because that setText also fires this watcher.
 */
package com.brivaza.buyer.ui.activity.cloudcard;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Typing in the conversion ratio marks it as edited.
 */
final class ConversionTextWatcher implements TextWatcher {

	final CloudCardSetupActivity activity;

	ConversionTextWatcher(CloudCardSetupActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public final void afterTextChanged(Editable s) {
		activity.discountInput.setTag(1);
		activity.discountFlag = "1";
	}
}
