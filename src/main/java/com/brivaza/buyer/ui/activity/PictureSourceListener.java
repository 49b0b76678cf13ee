/*
 * Starts the picture source chosen in a dialog: index 1 opens the album, and any other index opens
 * the camera, which writes to a new file. The result comes back to the activity under the album or
 * camera request code.
 */
package com.brivaza.buyer.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.brivaza.buyer.ui.dialog.ItemSelectListener;
import com.brivaza.lib.util.IntentUtils;

final class PictureSourceListener implements ItemSelectListener {


    PictureSourceListener(GetPictureActivity activity) {
        this.activity = activity;
    }

    final GetPictureActivity activity;


    @Override
    public final void onItemSelected(int which) {
        if (which == 1) {
            activity.startActivityForResult(IntentUtils.getAlbumIntent(), GetPictureActivity.ACTION_GET_PIC_FROM_ALBUM);
        } else {
            // Kept on the activity so the file path is still known when the camera result arrives;
            // the camera writes to this file through the extra below.
            activity.mPictureFile = activity.getCameraFile();
            Intent intent2 = IntentUtils.getCameraIntent();
            // EXTRA_OUTPUT tells the camera where to write the full-size image.
            intent2.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(activity.mPictureFile));
            activity.startActivityForResult(intent2, GetPictureActivity.ACTION_GET_PIC_FROM_CAMERA);
        }
    }

}
