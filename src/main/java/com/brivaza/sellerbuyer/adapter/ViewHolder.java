/*
 * Base holder for a chat row: the time header, avatar and send-status views, plus the message
 * currently bound, which the click listeners read.
 */
package com.brivaza.sellerbuyer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.lib.app.NonProguard;
import com.brivaza.sellerbuyer.ViewIds;
import com.brivaza.sellerbuyer.chatmodel.MessageContent;

/**
 * 聊天窗口的视图集合，根据不同的消息类型需要对集合中的视图进行扩展 <br> 在聊天窗口模块中使用
 */
class ViewHolder implements NonProguard {

    protected MessageContent message;

    /**
     * TestChatAdapter builds holders reflectively, so each subclass needs a constructor that takes
     * exactly one View.
     */
    public ViewHolder(View view) {
        timeView = (TextView) view.findViewById(ViewIds.chatTime);
        headView = (ImageView) view.findViewById(ViewIds.chatHead);
        sendStatusView = (ImageView) view.findViewById(ViewIds.sendStatus);
    }

    /** 时间提示 */
    TextView timeView;
    /** 头像 */
    ImageView headView;
    /** 发送状态提示 */
    ImageView sendStatusView;
}
