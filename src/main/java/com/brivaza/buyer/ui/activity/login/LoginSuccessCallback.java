/*
 * Completes a token-based login. On success the current session is logged out before the returned
 * User is saved, push is started and bound, the result is set to RESULT_OK, login info is stored
 * under the user name with remember off, and the login activity finishes. On error the server
 * message is toasted.
 */
package com.brivaza.buyer.ui.activity.login;

import android.app.Activity;
import android.content.Intent;

import com.brivaza.buyer.model.login.User;
import com.brivaza.buyer.receiver.PushMessageReceiver;
import com.brivaza.buyer.ui.activity.MainActivity;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

final class LoginSuccessCallback implements ResponseCallback<User> {

    @Override
    public final void onResponse(ApiResponse<User> response) {
        // cancel also fires any cancel listener attached to the dialog before dismissing it. The
        // login button is not re-enabled here.
        activity.loadingDialog.cancel();
        if (response.hasError()) {
            if (response.hasMessage()) {
                ToastUtils.showToast(activity, response.getMessage());
            }
        } else {
        	// Logging out first clears the previous user before saveUser stores the new one
        	// further down.
        	activity.session.logout();
            User user = response.getData();
            user.getIsFirst();
            ToastUtils.showToast(activity, "");
            PushMessageReceiver.startPush(activity);
            PushMessageReceiver.setBindHandler(activity);
            activity.setResult(Activity.RESULT_OK);
            Intent intent = new Intent(activity, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("action_main_restart", 8888);
            activity.session.saveUser(user);
            activity.messageService.sendMessage(user.getUid());
            LoginActivity.saveLoginInfo(user.getUserName(), "", false);
            activity.finishWithResult();
        }

    }

    LoginSuccessCallback (LoginActivity activity) {
        this.activity = activity;
    }

    final LoginActivity activity;
}
