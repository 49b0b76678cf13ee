/*
 * Binds to SocketService on construction and forwards outgoing strings to the MessageListener that
 * the service hands back. SocketServiceConnection sets socketClient once the bind completes and
 * clears it on disconnect. sendMessage therefore works only while the service is connected.
 */
package com.brivaza.buyer.ui.activity.message;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import com.brivaza.buyer.service.SocketService;
import com.brivaza.sellerbuyer.common.MessageListener;

/**
 * Socket 服务连接
 */
public final class SocketServiceClient {

    /**
     * Socket 客户端
     */
    MessageListener socketClient = null;
    /**
     * 上下文
     */
    private Context context = null;
    /**
     * 服务连接
     */
    private ServiceConnection connection = new SocketServiceConnection(this);

    /**
     * 构造函数
     */
    public SocketServiceClient(final Context context) {
        // BIND_AUTO_CREATE creates the service if needed, but the connection arrives later, so
        // socketClient is still null when the constructor returns.
        this.context = context;
        // 绑定服务
        this.context.bindService(new Intent(this.context, SocketService.class),
                this.connection, Context.BIND_AUTO_CREATE);
    }

    /**
     * 解绑服务
     */
    public final void unbind() {
        // Passes the same connection object given to bindService, which unbindService needs in
        // order to find the binding.
        this.context.unbindService(this.connection);
    }

    /**
     * 发消息
     */
    public final void sendMessage(final String msg) {
        // 发送信息
        this.socketClient.onMessage(msg);
    }

}
