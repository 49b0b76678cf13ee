/*
 * Handles the reply to a password-reset request. The progress dialog is always closed and the
 * submit button re-enabled first. Then the code shows a server error, finishes the screen on
 * success, or shows a failure toast when the reply's data reports no success.
 */
package com.brivaza.buyer.ui.activity.login;

import android.app.Activity;

import com.brivaza.buyer.model.login.VerifyCode;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

final class PasswordResetResponseHandler implements ResponseCallback<VerifyCode> {
    final ReSetPasswordActivity activity;
    PasswordResetResponseHandler(ReSetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(ApiResponse<VerifyCode> response) {
        // Both are undone before branching, so a failed reset leaves the form usable for another
        // try.
        this.activity.progressDialog.cancel();
        this.activity.submitButton.setEnabled(true);
        if(response.hasError()) {
            if(response.hasMessage()) {
                ToastUtils.showToast(this.activity, response.getMessage());
            }
        }
        else if(response.getData().isSuccess()) {
            ToastUtils.showToast(this.activity, "密码重置成功，请重新登录！");
            // RESULT_OK lets the caller tell that the reset succeeded.
            this.activity.setResult(Activity.RESULT_OK);
            this.activity.finish();
        }
        else {
            ToastUtils.showToast(this.activity, "设置失败！");
        }
    }
}
