/*
 * Receives the local file once a cached source is available.
 */
package com.brivaza.sellerbuyer.util;

import java.io.File;

public interface FileCallback {

    public void onFileReady(File file);

}
