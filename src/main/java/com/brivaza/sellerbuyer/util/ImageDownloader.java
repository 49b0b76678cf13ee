/*
 * Image downloader that adds a "Connection: close" header to each HTTP connection on API levels 14
 * to 17, and leaves other versions unchanged.
 */
package com.brivaza.sellerbuyer.util;

import android.content.Context;
import android.os.Build;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * 在 API 14 至 17 上不复用 HTTP 连接
 */
public final class ImageDownloader extends BaseImageDownloader {

    public ImageDownloader(Context context) {
        super(context);
    }

    @Override
    protected final HttpURLConnection createConnection(String url, Object extra) throws IOException {
        HttpURLConnection connection = super.createConnection(url, extra);
        // HONEYCOMB_MR2 is 13 and JELLY_BEAN_MR2 is 18, so the strict comparisons select 14
        // through 17.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR2 && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            connection.setRequestProperty("Connection", "close");
        }
        return connection;
    }
}
