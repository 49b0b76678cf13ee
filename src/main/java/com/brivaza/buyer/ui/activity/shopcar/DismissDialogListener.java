/*
 * Cancel button for a dialog in AddOrUpdateAddressActivity: it only closes the dialog and leaves
 * the activity unchanged.
 */
package com.brivaza.buyer.ui.activity.shopcar;

import android.content.DialogInterface;

/**
 * 消失对话框.
 */
final class DismissDialogListener implements DialogInterface.OnClickListener {

    final AddOrUpdateAddressActivity activity;
    
    DismissDialogListener(final AddOrUpdateAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
