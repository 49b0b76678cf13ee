/*
 * Handles the saved-account dropdown on the login screen. Selecting a name fills the username,
 * password and remember box from the stored LocalAccount. Deleting a name removes that account and
 * refreshes the adapter.
 */
package com.brivaza.buyer.ui.activity.login;

import com.brivaza.buyer.model.login.LocalAccount;
import com.brivaza.buyer.ui.adapter.AccountItemListener;

import java.util.ArrayList;

final class LoginAccountListener implements AccountItemListener {

    @Override
    public final void onSelect(String name) {
        LocalAccount localAccount = activity.getLocalAccount(name);
        // An unknown name leaves the fields as they are, but the popup is still hidden.
        if (localAccount != null) {
            activity.usernameInput.setText(localAccount.getUserName());
            activity.passwordInput.setText(localAccount.getPassWord());
            activity.rememberCheckBox.setChecked(localAccount.isRememberPassWord());
            activity.markFirstShown();
        }
        activity.hideAccountPopup();
    }

    @Override
    public final void onDelete(String name) {
        activity.removeAccount(name);
        // The adapter gets a copy of accountNames. Once the last account is gone, both inputs are
        // cleared so the deleted credentials don't stay on screen.
        ArrayList list = new ArrayList(activity.accountNames);
        if (list.size() == 0) {
            activity.usernameInput.setText("");
            activity.passwordInput.setText("");
        }
        activity.accountAdapter.setItems(list);
    }

    LoginAccountListener(LoginActivity activity) {
        this.activity = activity;
    }

    final LoginActivity activity;
}
