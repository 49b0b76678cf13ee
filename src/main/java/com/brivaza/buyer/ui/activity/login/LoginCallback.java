/*
 * Finishes a phone-and-password login. On success the returned User is saved to the session, its
 * uid goes through messageService, push is started and bound, login info is stored with the
 * remember-box state, and the activity closes with a result. On error the server message is
 * toasted.
 */
package com.brivaza.buyer.ui.activity.login;

import com.brivaza.buyer.model.login.User;
import com.brivaza.buyer.receiver.PushMessageReceiver;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

final class LoginCallback implements ResponseCallback<User> {

    @Override
    public final void onResponse(ApiResponse<User> response) {
        // The dialog and button are reset first so a failed login can be retried.
        activity.loadingDialog.dismiss();
        activity.loginButton.setEnabled(true);
        if (response.hasError()) {
            if (response.hasMessage()) {
                ToastUtils.showToast(activity, response.getMessage());
            }
        } else {
            User user = response.getData();
            activity.session.saveUser(user);
            activity.messageService.sendMessage(user.getUid());
            ToastUtils.showToast(activity, "");
            PushMessageReceiver.startPush(activity);
            PushMessageReceiver.setBindHandler(activity);
            LoginActivity.saveLoginInfo(phone, password, activity.rememberCheckBox.isChecked());
            activity.finishWithResult();
        }
        // This call is outside both branches, so saveAccount runs for failed logins as well as
        // successful ones.
        activity.saveAccount(phone, password);
    }

    private final String phone;
    private final String password;

    LoginCallback(LoginActivity activity, String phone, String password) {
        this.activity = activity;
        this.phone = phone;
        this.password = password;
    }

    final LoginActivity activity;
}
