/*
 * Enables the send view only while the question field holds at least one character.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The send button is enabled only while a question is typed.
 */
final class QuestionTextWatcher implements TextWatcher {
	final GoodsConsultActivity activity;

	QuestionTextWatcher(GoodsConsultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Length alone decides: "" disables it, while "a" or a single space enables it, since
		// nothing is trimmed.
		activity.commitView.setEnabled(s.length() > 0);
	}
}
