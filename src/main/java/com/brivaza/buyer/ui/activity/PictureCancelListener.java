/*
 * Forwards a dialog cancel to the picture activity's callback, if one is set, so the caller is
 * told the request was dropped.
 */
package com.brivaza.buyer.ui.activity;

import android.content.DialogInterface;

final class PictureCancelListener implements DialogInterface.OnCancelListener {

    PictureCancelListener(GetPictureActivity activity) {
        this.activity = activity;
    }

    final GetPictureActivity activity;


    @Override
    public final void onCancel(DialogInterface dialog) {
        if (activity.mListener != null) {
            activity.mListener.onCancel();
        }
    }

}
