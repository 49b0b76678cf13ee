/*
 * Lazily created singleton that wraps the system NotificationManager and posts or cancels
 * notifications by id.
 */
package com.brivaza.sellerbuyer.common;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

public final class NotificationHelper {
    public static int defaultId = 1;
    public static int maxId = 100;
    /** 交易推送的通知, 打开消息中心 */
    public static final int DEAL_NOTIFICATION_ID = 2;

    private static NotificationHelper instance;

    private NotificationManager notificationManager;

    // 设置成私有构造方法
    private NotificationHelper(Context context) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Only the first caller's context is used, to fetch the manager; later contexts are ignored.
     */
    public static NotificationHelper getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationHelper(context);
        }
        return instance;
    }

    /**
     * 取消指定Id的通知
     *
     * @param id
     *            通知的Id
     */
    public final void cancelNotification(int id) {
        notificationManager.cancel(id);
    }

    /**
     * Posting with an id that is already shown replaces that notification rather than adding a
     * second one.
     */
    public final void showNotification(int id, Notification notif) {
        notificationManager.notify(id, notif);
    }

}
