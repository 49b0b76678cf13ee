/*
 * Confirm button of the delete dialog: it closes the dialog, then starts deleting the activity's
 * current address through the static deleteAddress.
 */
package com.brivaza.buyer.ui.activity.shopcar;

import android.content.DialogInterface;

/**
 * 删除确定对话框.
 */
final class DeleteConfirmListener implements DialogInterface.OnClickListener {

    final AddOrUpdateAddressActivity activity;
    
    DeleteConfirmListener(final AddOrUpdateAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        AddOrUpdateAddressActivity.deleteAddress(activity, activity.address);
    }
}
