/*
 * Downloads the store logo once, then each item's picture in order, on one background thread. It
 * writes them into the activity's cache directory and stores the resulting paths on the items.
 * Only after every fetch has finished does it post the listener call to the main thread, so the
 * listener can read every item's paths.
 */
package com.brivaza.buyer.ui.activity.cloudstore.goodsShare.helper;

import android.app.Activity;
import android.text.TextUtils;

import com.brivaza.buyer.model.cloudstore.customer_manager.MutiShareItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * Fetches the pictures of the share items and the store logo (the user's portrait) into files,
 * off the main thread, then tells the listener on the main thread. A picture that cannot be
 * fetched leaves its path empty.
 */
public class ShareImageLoader {

    /** Told when every picture has been tried. */
    public interface OnLoadedListener {
        void onImagesLoaded();
    }

    private final Activity activity;
    private final ArrayList<MutiShareItem> items;
    private final String portrait;
    private final OnLoadedListener listener;

    public ShareImageLoader(Activity activity, ArrayList<MutiShareItem> items, String portrait, OnLoadedListener listener) {
        this.activity = activity;
        this.items = items;
        this.portrait = portrait;
        this.listener = listener;
    }

    public void start() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Fetched once, and the same path is set on every item.
                String logoPath = fetch(portrait, "share_logo");
                for (int i = 0; i < items.size(); i++) {
                    MutiShareItem item = items.get(i);
                    // Files are named by index, for example share_0.jpg, so a second run
                    // overwrites the files of the first.
                    item.setImgPath(fetch(item.getImgUrl(), "share_" + i));
                    item.setStoreLogoPath(logoPath);
                }
                // Posted to the main thread so that the listener code can touch views.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onImagesLoaded();
                    }
                });
            }
        }).start();
    }

    private String fetch(String url, String name) {
        // A null or empty URL gives a null path without any network access.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        File file = new File(activity.getCacheDir(), name + ".jpg");
        try {
            InputStream in = new URL(url).openStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) > 0) {
                    out.write(buffer, 0, count);
                }
            } finally {
                // Both streams are closed even when a read or write fails; any exception then
                // turns into a null path.
                in.close();
                out.close();
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
