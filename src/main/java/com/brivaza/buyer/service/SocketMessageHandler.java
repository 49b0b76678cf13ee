/*
 * Supplies the app-specific pieces a ChatClient needs to process socket messages: the current user
 * id, the broadcast action, the database helper and the chat activity class. It reads the
 * AccountManager and UserInfoApi that SocketService sets in onCreate. For each friend item it
 * starts a profile lookup, and FriendInfoCallback writes the result back.
 */
package com.brivaza.buyer.service;

import android.content.Context;

import com.brivaza.buyer.AppManager;
import com.brivaza.buyer.ui.activity.message.TestChatOneToOneActivity;
import com.brivaza.sellerbuyer.chatmodel.FriendMessageItem;
import com.brivaza.sellerbuyer.common.ChatClient;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;

/**
 * socket onmessage消息的处理
 */
public final class SocketMessageHandler extends ChatClient {

    final SocketService socketService;

    public SocketMessageHandler(final SocketService context, Context appContext) {
        super(appContext);
        this.socketService = context;
    }

    /**
     * 得到当前的用户ID
     */
    @Override
    public final String getCurrentUid() {
        if (socketService.accountManager.isLoggedIn()) {
            return socketService.accountManager.getUser().getUid();
        }
        // Null means nobody is logged in.
        return null;
    }

    /**
     * 获取朋友信息加载的回调
     */
    @Override
    public final void onFriendItem(FriendMessageItem msg) {
        // The lookup is asynchronous; the handler passes itself so the callback can call
        // notifyFriendInfoUpdated once data arrives.
        socketService.userInfoApi.getUserInfo(msg.getFid(), new FriendInfoCallback(this, msg));
    }

    /**
     * 广播数据需要的Action
     */
    @Override
    public final String getBroadcastAction() {
        return "com.brivaza.buyer.revice.data";
    }

    @Override
    public final OrmLiteSqliteOpenHelper getDbHelper() {
        return AppManager.getDatabaseHelper();
    }

    @Override
    public final Class<?> getChatActivityClass() {
        return TestChatOneToOneActivity.class;
    }

}
