/*
 * Routes a tap on the password-recovery screen by the profile its owner loaded earlier. If the
 * nickname is still editable, the user goes to the complete-info screen with the nickname and this
 * screen closes. Otherwise the reset flow starts directly.
 */
package com.brivaza.buyer.ui.activity.myinfo.pwdmanage;

import android.content.Intent;
import android.view.View;

import com.brivaza.lib.util.ToastUtils;

final class AnotherFindPwdClickListener implements View.OnClickListener{
    final AnotherFindPwd owner;
    AnotherFindPwdClickListener(AnotherFindPwd owner){
        this.owner = owner;
    }
    private Intent intent;
    @Override
    public final void onClick(final View view) {
        if (owner.personInfo != null) {
            owner.nickName = owner.personInfo.getNickName();
            if ("yes".equals(owner.personInfo.getIsNicknameEditable())) {
                // 需要完善个人信息
                intent = new Intent(owner, CompleteInfo.class);
                intent.putExtra("nickName", owner.nickName);
                owner.startActivity(intent);
                owner.finish();
            } else {
                // 直接进入 找回密码页.
                AnotherFindPwd.goToResetPassword(owner);
            }
        } else {
            // personInfo stays null until UserInfoCallback stores a successful profile reply, so a
            // tap before then only shows a busy toast.
            ToastUtils.showToast(owner, "系统繁忙");
        }
        
    }
}
