/*
 * Toggles a clear button from the length of the code field. Each phone screen passes its own
 * button through the constructor that matches it.
 */
package com.brivaza.buyer.ui.activity.myinfo.bindset;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * The code field's clear button shows while the field has text.
 */
final class CodeTextWatcher implements TextWatcher {

    private final View clearView;

    CodeTextWatcher(BindPhoneActivity activity) {
        this.clearView = activity.deleteCodeButton;
    }

    CodeTextWatcher(RevisedPhoneBindActivity activity) {
        this.clearView = activity.codeClearView;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // GONE rather than INVISIBLE, so the button gives up its space while the field is empty;
        // this runs after every edit, including setText.
        clearView.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
