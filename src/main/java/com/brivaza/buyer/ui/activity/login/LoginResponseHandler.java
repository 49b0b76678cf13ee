/*
 * Handles the server reply to a third-party login. The loading dialog is always dismissed, and an
 * error shows its message if it has one. On success the user is stored, its uid is bound for
 * messaging, the user name is remembered, and the login activity finishes with a result.
 */
package com.brivaza.buyer.ui.activity.login;

import com.brivaza.buyer.model.login.User;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

final class LoginResponseHandler implements ResponseCallback<User> {
    final ThirdPartyLoginReceiver owner;
    LoginResponseHandler(ThirdPartyLoginReceiver owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onResponse(ApiResponse<User> response) {
        this.owner.activity.loadingDialog.dismiss();
        if(response.hasError()) {
            // An error without a message shows nothing, because the dialog is already gone.
            if(response.hasMessage()) {
                this.owner.activity.showToast(response.getMessage());
            }
        }
        else {
            User user = response.getData();
            // The user is saved to the session before the uid is bound and before finishWithResult
            // runs.
            this.owner.activity.session.saveUser(user);
            this.owner.activity.messageService.sendMessage(user.getUid());
            ToastUtils.showToast(this.owner.activity, "登录成功！");
            // Only the user name is recorded: the password slot gets an empty string and the flag
            // false.
            LoginActivity.saveLoginInfo(user.getUserName(), "", false);
            this.owner.activity.finishWithResult();
        }
    }
}
