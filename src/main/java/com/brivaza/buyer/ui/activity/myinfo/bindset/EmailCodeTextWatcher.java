/*
 * Shows the e-mail code field's clear button only while the field holds at least one character.
 */
package com.brivaza.buyer.ui.activity.myinfo.bindset;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * The e-mail code's clear button shows while the field has text.
 */
final class EmailCodeTextWatcher implements TextWatcher {

    private final View clearView;

    EmailCodeTextWatcher(BindPhoneEmailActivity activity) {
        this.clearView = activity.deleteButton;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // This runs after every edit; GONE hides the button and frees its space when the field is
        // empty.
        clearView.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
