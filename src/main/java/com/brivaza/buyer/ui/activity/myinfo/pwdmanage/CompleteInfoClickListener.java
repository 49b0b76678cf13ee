/*
 * Moves from the complete-info screen to the reset screen, passing the nickname and an ISSHOW
 * extra of "FALSE". The complete-info screen then finishes, so back does not return to it.
 */
package com.brivaza.buyer.ui.activity.myinfo.pwdmanage;

import android.content.Intent;
import android.view.View;

final class CompleteInfoClickListener implements View.OnClickListener{
    final CompleteInfo activity;
    CompleteInfoClickListener(CompleteInfo activity){
        this.activity = activity;
    }
    @Override
    public final void onClick(final View v) {
        Intent intent = ResetPwdActivity.createIntent(activity, "nickName", activity.nickName);
        intent.putExtra("ISSHOW", "FALSE");
        activity.startActivity(intent);
        activity.finish();
    }
}
