/*
 * Implements TextWatcher for AddOrUpdateAddressActivity and keeps that activity, but all three
 * callbacks have empty bodies, so text edits pass through it without changing the field or the
 * activity.
 */
package com.brivaza.buyer.ui.activity.shopcar;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 编辑地址输入框内容改变的监听者
 */
final class AddressTextWatcher implements TextWatcher {

    /**
     * 总Activity
     */
    final AddOrUpdateAddressActivity activity;

    /**
     * 构造方法
     * 
     * @param activity 监听者所在的Activity
     */
    AddressTextWatcher(AddOrUpdateAddressActivity activity) {
        this.activity = activity;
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
