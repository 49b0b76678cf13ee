/*
 * Hosts the chat socket connection inherited from BaseSocketService and plugs in
 * SocketMessageHandler as its client. The static helpers start and stop the service by an action
 * that is limited to this app's package. onCreate fills the account and user-info fields before
 * the base class starts, and onDestroy cancels pending user-info requests before the base
 * teardown.
 */
package com.brivaza.buyer.service;

import android.content.Context;
import android.content.Intent;

import com.brivaza.buyer.AccountManager;
import com.brivaza.buyer.api.UserInfoApi;
import com.brivaza.sellerbuyer.common.BaseSocketService;
import com.brivaza.sellerbuyer.common.ChatClient;

/**
 * socket 连接服务
 */
public class SocketService extends BaseSocketService {

    public static void startSocket(Context ctx) {
        // setPackage makes the action intent explicit to this package, which Android requires for
        // starting services from API 21 on.
        Intent it = new Intent("com.brivaza.buyer.service.socketservice").setPackage(ctx.getPackageName());
        ctx.startService(it);
    }

    public static void stopSocket(Context ctx) {
        Intent it = new Intent("com.brivaza.buyer.service.socketservice").setPackage(ctx.getPackageName());
        ctx.stopService(it);
    }

    AccountManager accountManager = null;
    UserInfoApi userInfoApi = null;

    /**
     * 获取关闭链接的action名字
     */
    @Override
    public final String getActionName() {
        return "com.brivaza.buyer.close";
    }

    /**
     * 创建消息处理类
     */
    @Override
    public final ChatClient createClient() {
        // The service is passed twice: as the SocketService whose fields the handler reads, and as
        // the Android Context.
        return new SocketMessageHandler(this, this);
    }

    @Override
    public void onCreate() {
        // set before super.onCreate connects: the socket's callbacks read them
        accountManager = AccountManager.getInstance();
        userInfoApi = new UserInfoApi(this);
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        userInfoApi.cancelRequests();
        super.onDestroy();
    }
}
