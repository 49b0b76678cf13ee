/*
 * Loads the profile for the password-recovery screen. The dialog is dismissed and an error shows
 * the server message. Success stores the profile in personInfo, which AnotherFindPwdClickListener
 * reads on each tap to choose the next step.
 */
package com.brivaza.buyer.ui.activity.myinfo.pwdmanage;

import com.brivaza.buyer.model.myinfo.PersonInfo;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

final class UserInfoCallback implements ResponseCallback<PersonInfo> {
    final AnotherFindPwd owner;
    UserInfoCallback(AnotherFindPwd owner){
        this.owner = owner;
    }

    @Override
    public final void onResponse(final ApiResponse<PersonInfo> response) {
        owner.progressDialog.dismiss();
        if(response.hasError()){
            ToastUtils.showToast(owner, response.getMessage());
        }else{
            owner.personInfo = response.getData();
        }
    }
}
