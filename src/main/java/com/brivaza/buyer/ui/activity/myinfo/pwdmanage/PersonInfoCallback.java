/*
 * Handles the profile reply on the complete-info screen. The dialog is dismissed and an error
 * shows the server message. Success stores the profile on the screen, opens the reset screen with
 * the profile's nickname and finishes this one.
 */
package com.brivaza.buyer.ui.activity.myinfo.pwdmanage;

import android.content.Intent;

import com.brivaza.buyer.model.myinfo.PersonInfo;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

final class PersonInfoCallback implements ResponseCallback<PersonInfo> {
    final CompleteInfo activity;
    PersonInfoCallback(CompleteInfo activity){
        this.activity = activity;
    }
    @Override
    public final void onResponse(final ApiResponse<PersonInfo> response) {
        activity.progressDialog.dismiss();
        if(response.hasError()){
            ToastUtils.showToast(activity, response.getMessage());
        }else{
            activity.personInfo = response.getData();
            Intent intent = ResetPwdActivity.createIntent(activity, "nickName", activity.personInfo.getNickName());
            activity.startActivity(intent);
            activity.finish();
        }
        
    }
}
