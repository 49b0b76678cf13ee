/*
 * Copies the store name input into the activity's storeName after each edit, trimmed, without
 * changing the text in the field.
 */
package com.brivaza.buyer.ui.activity.cloudstore.storemanage;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the store name field in step with what is typed.
 */
final class StoreNameWatcher implements TextWatcher {
    final CloudStoreSetActivity activity;

    StoreNameWatcher(CloudStoreSetActivity activity) {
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
        // Surrounding spaces drop, e.g. "  My Shop " gives "My Shop"; an input of only spaces
        // gives "".
        activity.storeName = s.toString().trim();
    }
}
