/*
 * Keeps the binding hint under the phone field in step with what is typed. Only text of exactly
 * eleven digits is placed in the hint next to the current account's user name. Anything else
 * leaves the number slot empty, matching the hint set in onCreate for add mode.
 */
package com.brivaza.buyer.ui.activity.myinfo.pwdmanage;

import android.text.Editable;
import android.text.TextWatcher;

import com.brivaza.buyer.AccountManager;

final class PhoneTextWatcher implements TextWatcher {
    final ValidatePhoneActivity activity;
    PhoneTextWatcher(final ValidatePhoneActivity activity){
        this.activity = activity;
    }
    @Override
    public final void afterTextChanged(final Editable s) {
        if (s.toString().matches("^\\d{11}$")) {
            // %s takes the first argument and %2$s the second, so the number and the user name
            // each appear once; for 13111223333 the parentheses hold that number.
            activity.tip3.setText(String.format("您的手机号(%s)将与示例账号(%2$s)绑定",
                    s.toString(), AccountManager.getInstance().getUser()
                            .getUserName()));
        } else {
            activity.tip3.setText(String.format("您的手机号%s将与示例账号(%2$s)绑定",
                    "", AccountManager.getInstance().getUser()
                            .getUserName()));
        }
    }

    @Override
    public final void beforeTextChanged(final CharSequence s, int start,
            int count, int after) {
    }

    @Override
    public final void onTextChanged(final CharSequence s, int start,
            int before, int count) {
    }

}
