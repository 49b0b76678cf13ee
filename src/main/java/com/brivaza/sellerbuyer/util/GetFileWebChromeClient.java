/*
 * Passes each file-chooser request from a web page to a FileChooserCallback, which must later
 * return the chosen Uri through the given ValueCallback. All overloads forward the same way,
 * ignoring accept type and capture.
 */
package com.brivaza.sellerbuyer.util;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import com.brivaza.lib.app.NonProguard;

/**
 * 给 input[type=file] 标签提供获取文件列表的支持
 */
public class GetFileWebChromeClient extends WebChromeClient implements NonProguard {

    private FileChooserCallback mListener;

    public GetFileWebChromeClient(FileChooserCallback listener) {
        // A null listener is rejected here, so the forwarding methods never need to check it.
        if(listener == null) {
            throw new IllegalArgumentException();
        }
        this.mListener = listener;
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
        mListener.onFileChosen(uploadFile);
    }

    /**
     * These shorter signatures are not overrides here; each one also forwards the callback
     * unchanged.
     */
    @SuppressWarnings("unused")
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType) {
        mListener.onFileChosen(uploadFile);
    }

    @SuppressWarnings("unused")
    public void openFileChooser(ValueCallback<Uri> uploadFile) {
        mListener.onFileChosen(uploadFile);
    }
}
