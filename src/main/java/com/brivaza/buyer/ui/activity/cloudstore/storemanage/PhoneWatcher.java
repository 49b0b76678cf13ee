package com.brivaza.buyer.ui.activity.cloudstore.storemanage;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows the phone number as 3-4-4 digits, e.g. "138-1234-5678", as it is typed; validateInput
 * removes the "-" again.
 */
final class PhoneWatcher implements TextWatcher {
    final CloudStoreSetActivity activity;

    PhoneWatcher(CloudStoreSetActivity activity) {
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
        String digits = s.toString().replace("-", "");
        StringBuilder formatted = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i == 3 || i == 7) {
                formatted.append('-');
            }
            formatted.append(digits.charAt(i));
        }
        // Setting the text calls this watcher again; the text is then already formatted.
        if (!formatted.toString().equals(s.toString())) {
            activity.phoneInput.setText(formatted);
            activity.phoneInput.setSelection(formatted.length());
        }
    }
}
