/*
 * Trims a typed price to at most two digits after the first decimal point.
 */
package com.brivaza.buyer.ui.activity.order;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps at most two digits after the decimal point of a typed price.
 */
final class PriceTextWatcher implements TextWatcher {
	final EditText editText;

	PriceTextWatcher(EditText editText) {
		this.editText = editText;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		int point = s.toString().indexOf('.');
		// Example: "12.345" has the point at 2 and 6-2-1 = 3 digits after it, so delete(5, 6)
		// leaves "12.34"; that edit calls the watcher again, which then finds two and stops.
		if (point >= 0 && s.length() - point - 1 > 2) {
			s.delete(point + 3, s.length());
		}
	}
}
