/*
 * Runs one-off background requests on the IntentService worker thread: reporting app launch,
 * checking for a newer version, and binding a push id to the user. The static starters put an int
 * command into an Intent, plus a serialized PushBindInfo for binding. onHandleIntent reads the
 * command and passes the matching callback to the shared AppSystemApi. Each callback gets this
 * service so it can log, broadcast or save the result.
 */
package com.brivaza.buyer.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.brivaza.buyer.api.AppSystemApi;
import com.brivaza.buyer.model.PushBindInfo;
import com.brivaza.lib.util.LogUtils;

/**
 * 处理应用启动统计、更新检查和推送绑定的服务
 */
public class AppService extends IntentService {

    /**
     * One API client per service instance, built with the service as its context and reused for
     * every command this instance handles.
     */
    private AppSystemApi appApi = new AppSystemApi(this);

    private static final String LOG_TAG = "AppService";

    /** 需要进行的指令ID */
    private static final String COMMAND       = "command";
    /** 启动时的一次性服务 */
    private static final int    APP_LAUNCH    = 1;
    /** 检查更新 */
    private static final int    UPGRADE_CHECK = 2;
    /** 推送绑定 */
    private static final int    PUSH_BIND     = 3;
    /** 推送绑定信息 */
    private static final String COMMAND_PUSH_BIND_INFO = "command_push_bind_info";

    public AppService() {
        // The name passed to super names the IntentService worker thread.
        super("AppService");
    }

    /**
     * 提交应用启动服务
     */
    public static void startAppLaunch(Context context) {
        LogUtils.debug(LOG_TAG, "开始应用启动服务");
        Intent intent = new Intent(context, AppService.class);
        intent.putExtra(COMMAND, APP_LAUNCH);
        context.startService(intent);
    }

    /**
     * 推送绑定
     */
    public static void startPushBind(Context context, PushBindInfo pushBindInfo) {
        LogUtils.info(LOG_TAG, "开始进行百度推送绑定");
        Intent intent = new Intent(context, AppService.class);
        intent.putExtra(COMMAND, PUSH_BIND);
        intent.putExtra(COMMAND_PUSH_BIND_INFO, pushBindInfo);
        context.startService(intent);
    }

    /**
     * 提交检查更新API请求
     */
    public static void startUpgradeCheck(Context context) {
        LogUtils.debug(LOG_TAG, "开始应用更新检查服务");
        Intent intent = new Intent(context, AppService.class);
        intent.putExtra(COMMAND, UPGRADE_CHECK);
        context.startService(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * IntentService calls this on its worker thread, one queued intent at a time, and stops the
     * service once the queue is empty.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        // -1 is the fallback when the command extra is absent; it matches no case, so such an
        // intent reaches default and does nothing.
        final int command = intent.getIntExtra(COMMAND, -1);
        switch (command) {
            case APP_LAUNCH:
                LogUtils.debug(LOG_TAG, "appstart");
                AppStartCallback appStartCallback = new AppStartCallback(this);
                appApi.reportAppStart(appStartCallback);
                break;
            case UPGRADE_CHECK:
                LogUtils.debug(LOG_TAG, "app upgrade check");
                final UpgradeCheckCallback upgradeCheckCallback = new UpgradeCheckCallback(this);
                appApi.getVersionUpdate(upgradeCheckCallback);
                break;
            case PUSH_BIND:
                // Reads back the object that startPushBind stored under COMMAND_PUSH_BIND_INFO.
                // Only its user id is sent, but the whole object goes to the callback so it can be
                // saved on success.
                final PushBindInfo pushBindInfo = (PushBindInfo) intent
                        .getSerializableExtra(COMMAND_PUSH_BIND_INFO);
                LogUtils.debug(LOG_TAG, "start push bind brivaza user");
                final PushBindCallback bindCallback = new PushBindCallback(this, pushBindInfo);
                appApi.addPushId(
                        pushBindInfo.getUserId(),
                        bindCallback);
                break;
            default:
                break;
        }
    }
}
