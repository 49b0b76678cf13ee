/*
 * Starts the store sign upload for a picked file, keeps the task on the activity in uploadTask,
 * and lets an UploadCallback track it.
 */
package com.brivaza.buyer.ui.activity.cloudstore.storemanage;

import com.brivaza.buyer.api.BalanceRequestManager;

import java.io.File;

/**
 * A picked store sign picture is uploaded at once.
 */
final class PictureCallback implements com.brivaza.buyer.ui.activity.PictureCallback {
    final CloudStoreSetActivity activity;

    PictureCallback(CloudStoreSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPictureSelected(File file) {
        activity.uploadTask = BalanceRequestManager.uploadImage(activity.context, file, new UploadCallback(activity));
    }

    @Override
    public void onCancel() {
    }
}
