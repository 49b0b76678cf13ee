/*
 * Handles the reply to a nickname change on the complete-info screen. The dialog is dismissed and
 * an error shows the server message. Only a success text equal to the expected Chinese message
 * refreshes the screen's info; any other reply is ignored without feedback.
 */
package com.brivaza.buyer.ui.activity.myinfo.pwdmanage;

import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

final class NicknameUpdateCallback implements ResponseCallback<String> {
    final CompleteInfo activity;
    NicknameUpdateCallback(CompleteInfo activity){
        this.activity = activity;
    }
    @Override
    public final void onResponse(final ApiResponse<String> response) {
        activity.progressDialog.dismiss();
        if (response.hasError()) {
            ToastUtils.showToast(activity, response.getMessage());
        }else{
            if("修改昵称成功".equals(response.getData())){
                activity.refreshInfo();
            }
        }
    }

}
