/*
 * Hands a web page's file-chooser result callback to the app's picker code.
 */
package com.brivaza.sellerbuyer.util;

import android.net.Uri;
import android.webkit.ValueCallback;

public interface FileChooserCallback {

    /**
     * 需要选择文件时回调
     * @param uploadFile 用于返回所选文件的回调对象
     */
    public void onFileChosen(ValueCallback<Uri> uploadFile);

}
