/*
 * Downloads the file named by the "url" extra to the root of external storage, while
 * UpgradeDownloadListener and UpgradeProgressHandler report progress in a notification. The
 * package-visible fields are the state those two classes share: the notification manager, the save
 * path, the context, the current notification and the handler. Nothing is downloaded when the
 * intent is null or external storage is not mounted.
 */
package com.brivaza.buyer.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;

import com.brivaza.sellerbuyer.net.DownloadTask;

import java.io.File;

/**
 * app 升级service
 */
public class UpgradeService extends Service {

    NotificationManager notificationManager = null;

    private String downloadUrl = null;

    String downloadPath = null;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    Context context = null;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        downloadUrl = intent.getStringExtra("url");
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // The file name is the URL's last path segment; for example, a URL ending in /app.apk
            // saves to app.apk in the external storage root.
            downloadPath = Environment.getExternalStorageDirectory() + "/"
                    + Uri.parse(downloadUrl).getLastPathSegment();
        } else {
            return super.onStartCommand(intent, flags, startId);
        }
        File savefile = new File(downloadPath);
        if (downloadUrl != null) {
            new DownloadTask(downloadUrl, savefile,
                    new UpgradeDownloadListener(this)).execute();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    Notification notification;

    /**
     * The handler is created while the service is constructed, so it is bound to the thread that
     * creates the service, which is the main thread.
     */
    Handler handler = new UpgradeProgressHandler(this);
}
