/*
 * On click, calls PwdManageActivity.loadPwdManageStatus with PayActivity as the context and then
 * dismisses the dialog this listener was built with.
 */
package com.brivaza.buyer.ui.activity.shopcar;

import android.app.AlertDialog;
import android.view.View;

import com.brivaza.buyer.ui.activity.myinfo.pwdmanage.PwdManageActivity;

final class SetPayPasswordClickListener implements View.OnClickListener {
    final PayActivity activity;

    private final AlertDialog dialog;

    SetPayPasswordClickListener(final PayActivity activity, final AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        PwdManageActivity.loadPwdManageStatus(activity);
        dialog.dismiss();
    }
}
