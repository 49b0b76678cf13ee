/*
 * Handles the reply to the final registration request. The dialog and register button are reset
 * first. Then either the server's error message is shown, or the new user is saved, its uid is
 * bound for messages, and the app jumps to the main screen.
 */
package com.brivaza.buyer.ui.activity.login;

import android.app.Activity;
import android.content.Intent;

import com.brivaza.buyer.model.login.User;
import com.brivaza.buyer.ui.activity.MainActivity;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

final class RegisterResponseHandler implements ResponseCallback<User> {
    final RegisterAcitvity activity;
    RegisterResponseHandler(RegisterAcitvity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(ApiResponse<User> response) {
        this.activity.loadingDialog.cancel();
        this.activity.registerButton.setEnabled(true);
        if(response.hasError()) {
            if(response.hasMessage()) {
                ToastUtils.showToast(this.activity, response.getMessage());
            }
        }
        else {
            User user = response.getData();
            // The session save and uid binding both finish before MainActivity is started and this
            // screen is finished.
            this.activity.appSession.saveUser(user);
            this.activity.messageHelper.sendMessage(user.getUid());
            ToastUtils.showToast(this.activity, "注册成功！");
            // RESULT_OK is set before finish(), so a caller that started this screen for a result
            // receives success.
            this.activity.setResult(Activity.RESULT_OK);
            Intent intent = new Intent(this.activity, MainActivity.class);
            // If MainActivity is already in the task,
            // the activities above it are finished.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.activity.startActivity(intent);
            this.activity.finish();
        }
    }
}
