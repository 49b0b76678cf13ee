package com.brivaza.buyer.ui.activity.cloudstore.uploading;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps a price input a price: at most 7 digits before the point and 2 after it, and a leading
 * "." becomes "0.".
 */
final class EditTextLengthLimit implements TextWatcher {
	private final EditText editText;

	EditTextLengthLimit(EditText editText) {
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
		String text = s.toString();
		if (text.startsWith(".")) {
			text = "0" + text;
		}
		int dot = text.indexOf('.');
		String integer = dot >= 0 ? text.substring(0, dot) : text;
		String decimal = dot >= 0 ? text.substring(dot) : "";
		if (integer.length() > 7) {
			integer = integer.substring(0, 7);
		}
		if (decimal.length() > 3) {
			decimal = decimal.substring(0, 3);
		}
		text = integer + decimal;
		// Setting the text calls this watcher again; the text is then already in shape.
		if (!text.equals(s.toString())) {
			editText.setText(text);
			editText.setSelection(text.length());
		}
	}
}
