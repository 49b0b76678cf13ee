/*
 * Callback for a picture request: receives the chosen file, or a notice that the request was
 * cancelled.
 */
package com.brivaza.buyer.ui.activity;

import java.io.File;

/**
 * 图片的回调
 *
 */
public interface PictureCallback {
    public void onPictureSelected(File file);

    public void onCancel();
}
