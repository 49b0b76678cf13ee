/*
 * Shows the clear button of RevisedPhoneBindActivity's new-number field only while that field is
 * not empty.
 */
package com.brivaza.buyer.ui.activity.myinfo.bindset;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * The new phone number's clear button shows while the field has text.
 */
final class NewPhoneTextWatcher implements TextWatcher {

    private final View clearView;

    NewPhoneTextWatcher(RevisedPhoneBindActivity activity) {
        this.clearView = activity.newPhoneClearView;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // This runs after every edit, including a programmatic clear; a length of 0 hides the
        // button with GONE.
        clearView.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
