package com.brivaza.buyer.ui.activity.visitmarket;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * All three callbacks are empty, so this watcher has no effect on the text.
 */
final class AddImpressionTextWatcher implements TextWatcher {
    final AddImpressionActivity activity;
    AddImpressionTextWatcher(AddImpressionActivity activity) {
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
    }
}
