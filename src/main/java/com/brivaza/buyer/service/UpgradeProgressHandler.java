/*
 * Applies download progress messages (what 1, arg1 as the percentage) to the notification that
 * UpgradeDownloadListener stored on UpgradeService. Below 100 it updates the custom view's text
 * and progress bar. At 100 it turns the notification into a plain "download complete" entry and
 * stops the service. Either way it reposts under id 0, so the shown notification is replaced.
 */
package com.brivaza.buyer.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.RemoteViews;

import com.brivaza.buyer.R;

/**
 * 下载升级进度的消息处理
 */
final class UpgradeProgressHandler extends Handler {

    final UpgradeService service;

    UpgradeProgressHandler(final UpgradeService service) {
        this.service = service;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                final int value = msg.arg1;
                if (value < 100) {
                    RemoteViews remoteViews = service.notification.contentView;
                    remoteViews.setTextViewText(R.id.tv_progress, value + "%");
                    remoteViews.setProgressBar(R.id.progressbar, 100, value, false);
                } else {
                    // Replacing the ongoing flag lets the user dismiss the finished notification;
                    // dropping the custom view lets setLatestEventInfo's standard layout be used.
                    service.notification.flags = Notification.FLAG_AUTO_CANCEL;
                    service.notification.contentView = null;
                    Intent intent3 = new Intent();
                    PendingIntent contentIntent = PendingIntent.getActivity(service.context,
                            0,
                            intent3,
                            PendingIntent.FLAG_UPDATE_CURRENT);
                    service.notification.setLatestEventInfo(service.context,
                            "下载完成",
                            "文件已下载完毕",
                            contentIntent);
                    service.stopSelf();
                }
                service.notificationManager.notify(0, service.notification);
                break;
            default:
                break;
        }
    }

}
