package com.brivaza.buyer.ui.activity.cloudstore.storemanage;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the shipping fee a price: a leading "." becomes "0." and at most two decimals stay.
 */
final class ShippingWatcher implements TextWatcher {
    final CloudStoreSetActivity activity;

    ShippingWatcher(CloudStoreSetActivity activity) {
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
        String text = s.toString();
        if (text.startsWith(".")) {
            text = "0" + text;
        }
        int dot = text.indexOf('.');
        if (dot >= 0 && text.length() - dot - 1 > 2) {
            text = text.substring(0, dot + 3);
        }
        // Setting the text calls this watcher again; the text is then already in shape.
        if (!text.equals(s.toString())) {
            activity.shippingInput.setText(text);
            activity.shippingInput.setSelection(text.length());
        }
    }
}
