/*
 * Dismisses the AlertDialog the listener was built with when the view is clicked; the click does
 * not use the stored PayActivity.
 */
package com.brivaza.buyer.ui.activity.shopcar;

import android.app.AlertDialog;
import android.view.View;

final class DismissDialogClickListener implements View.OnClickListener {
    final PayActivity activity;

    private final AlertDialog dialog;

    DismissDialogClickListener(final PayActivity activity, final AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
