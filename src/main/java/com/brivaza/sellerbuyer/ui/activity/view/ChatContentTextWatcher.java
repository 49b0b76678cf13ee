/*
 * TextWatcher that holds a reference to its owning ChatContentView. All three TextWatcher
 * callbacks have empty bodies, so changes to the watched text trigger nothing here.
 */
package com.brivaza.sellerbuyer.ui.activity.view;

import android.text.Editable;
import android.text.TextWatcher;

final class ChatContentTextWatcher implements TextWatcher {
    final ChatContentView chatContentView;

    ChatContentTextWatcher(ChatContentView owner) {
        super();
        chatContentView = owner;
    }

    @Override
    public final void afterTextChanged(Editable s) {

    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
