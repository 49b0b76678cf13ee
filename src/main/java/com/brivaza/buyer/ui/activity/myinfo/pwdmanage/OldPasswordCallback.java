/*
 * Handles the server check of the old password. The dialog is dismissed first. Data "1" opens the
 * reset screen with findType "oldPassword" and the for_num value given at construction, then
 * finishes this screen. Any other data asks for the correct old password and leaves the screen
 * open.
 */
package com.brivaza.buyer.ui.activity.myinfo.pwdmanage;

import android.content.Intent;

import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

final class OldPasswordCallback implements ResponseCallback<String> {
    final OldPassWordActivity activity;

    OldPasswordCallback(final OldPassWordActivity activity, final String forNum) {
        this.activity = activity;
        this.forNum = forNum;
    }

    /**
     * Carried through unchanged as the for_num extra of the reset screen.
     */
    private final String forNum;

    @Override
    public final void onResponse(final ApiResponse<String> response) {
        activity.progressDialog.dismiss();
        if (response.hasError()) {
            if (response.hasMessage()) {
                ToastUtils.showToast(activity, response.getMessage());
            }
        } else {
            final String data = response.getData();
            if ("1".equals(data)) {
                Intent intent = new Intent(activity, ResetPwdActivity.class);
                intent.putExtra("for_num", forNum);
                intent.putExtra("findType", "oldPassword");
                activity.startActivity(intent);
                activity.finish();
            } else {
                ToastUtils.showToast(activity, "请输入正确原密码");
            }
        }

    }
}
