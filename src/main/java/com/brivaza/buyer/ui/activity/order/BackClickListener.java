package com.brivaza.buyer.ui.activity.order;

import android.net.Uri;
import android.webkit.ValueCallback;

import com.brivaza.buyer.ui.activity.PictureCallback;
import com.brivaza.sellerbuyer.util.FileChooserCallback;

import java.io.File;

/**
 * File input of the consult page: a picture is picked and handed back to the page, or null when
 * the pick is cancelled, so the page's request always completes.
 */
final class BackClickListener implements FileChooserCallback {

    final ConsultActivity activity;

    BackClickListener(ConsultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFileChosen(ValueCallback<Uri> fileChooser) {
        activity.fileCallback = fileChooser;
        activity.getPicture(new PictureCallback() {
            @Override
            public void onCancel() {
                if (activity.fileCallback != null) {
                    activity.fileCallback.onReceiveValue(null);
                    activity.fileCallback = null;
                }
            }

            @Override
            public void onPictureSelected(File file) {
                if (activity.fileCallback != null) {
                    activity.fileCallback.onReceiveValue(Uri.fromFile(file));
                    activity.fileCallback = null;
                }
            }
        });
    }
}
