/*
 * View click handler that cancels the Dialog passed at construction, so cancel listeners on that
 * dialog run as well as its dismissal.
 */
package com.brivaza.buyer.ui.activity.myinfo;

import android.app.Dialog;
import android.view.View;

final class DialogDismissListener implements View.OnClickListener {
    final SettingActivity activity;
    private final Dialog dialog;

    DialogDismissListener(SettingActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.cancel();
    }
}
