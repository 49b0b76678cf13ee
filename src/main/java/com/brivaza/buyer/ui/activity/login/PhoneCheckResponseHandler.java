/*
 * First step of registration after a phone number is entered. If the server says the number
 * exists, the user is told to log in. Otherwise a hint dialog is shown and a "register" captcha is
 * requested. This handler is passed to the next callback, so that callback can reach the activity.
 */
package com.brivaza.buyer.ui.activity.login;

import com.brivaza.buyer.model.login.CheckMoblieNum;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

final class PhoneCheckResponseHandler implements ResponseCallback<CheckMoblieNum> {
    final RegisterAcitvity activity;
    private final String phone;
    PhoneCheckResponseHandler(RegisterAcitvity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }
    
    @Override
    public final void onResponse(ApiResponse<CheckMoblieNum> response) {
        // Re-enabled before anything else, so an error, an existing number or a new request all
        // leave the button usable.
        this.activity.sendCodeButton.setEnabled(true);
        // An error reply shows no message here, and only the button and loading dialog are reset.
        if(!response.hasError()) {
            if(response.getData().isExisted()) {
                ToastUtils.showToast(this.activity, "您的手机号码已经注册过,请直接登录.");
            }
            else {
                this.activity.hintDialog.setTitleText("获取验证码");
                this.activity.hintDialog.setContentText("正在为您获取验证码！");
                this.activity.hintDialog.show();
                // The phone stored at construction is reused, so the captcha goes to the same
                // number that was checked.
                this.activity.accountService.createCaptcha(this.phone, "register", new VerifyCodeSendResponseHandler(this));
            }
        }

        this.activity.loadingDialog.dismiss();
    }
}
