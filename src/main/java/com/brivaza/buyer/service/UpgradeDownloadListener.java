/*
 * Reacts to DownloadTask events for UpgradeService by driving notification id 0 through the
 * service's shared fields. onStart builds the notification and stores it on the service, and
 * onProgress forwards each percentage to the service's handler. The end events cancel the
 * notification, and success also opens the installer for the saved file.
 */
package com.brivaza.buyer.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Message;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.brivaza.buyer.R;
import com.brivaza.buyer.ui.activity.myinfo.SettingNewActivity;
import com.brivaza.lib.util.IntentUtils;
import com.brivaza.sellerbuyer.net.DownloadListener;

import java.io.File;

/**
 * 下载升级的listener事件
 */
final class UpgradeDownloadListener implements DownloadListener {

    final UpgradeService service;

    UpgradeDownloadListener(final UpgradeService service) {
        this.service = service;
    }

    @Override
    public final void onStart() {
        long when = System.currentTimeMillis();
        // Stored on the service because UpgradeProgressHandler later edits this same object's
        // content view, so onStart must run before the first progress message.
        service.notification = new Notification(R.drawable.ic_launcher, "开始下载", when);
        service.notification.flags = Notification.FLAG_ONGOING_EVENT;
        //通过RemoteViews获取自定义视图
        RemoteViews remoteViews = new RemoteViews(service.getPackageName(), R.layout.download_notification_layout);
        remoteViews.setTextViewText(R.id.name, "正在下载中,请稍候...");
        service.notification.contentView = remoteViews;
        Intent intent3 = new Intent(service, SettingNewActivity.class);
        // Tapping the ongoing notification opens the settings screen.
        PendingIntent contentIntent = PendingIntent.getActivity(service, 0, intent3,
                PendingIntent.FLAG_UPDATE_CURRENT);
        service.notification.contentIntent = contentIntent;

        //将此通知放到通知栏
        service.notificationManager.notify(0, service.notification);
    }

    @Override
    public final void onProgress(int value) {
        //通知主线程更新进度
        Message msg = service.handler.obtainMessage();
        msg.what = 1;
        msg.arg1 = value;
        service.handler.sendMessage(msg);
    }

    @Override
    public final void onSuccess() {
        service.notificationManager.cancel(0);
        File dowonloadFile = new File(service.downloadPath);
        // The installer starts only if a file exists at the path UpgradeService built.
        if (dowonloadFile.exists()) {
            Intent intent = IntentUtils.getInstallIntent(dowonloadFile);
            service.context.startActivity(intent);
        }
    }


    @Override
    public final void onFailure() {
        service.stopSelf();
        service.notificationManager.cancel(0);
        Toast.makeText(service.context, "下载失败!!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onCancel() {
        service.notificationManager.cancel(0);
    }
}
