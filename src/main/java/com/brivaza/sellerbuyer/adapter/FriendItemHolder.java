/*
 * Holds the avatar, name, content, time and unread views of one contact row, plus its adapter; the
 * constructor stores only the adapter, so the view fields are assigned afterwards.
 */
package com.brivaza.sellerbuyer.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 联系人消息项视图集合
 */
public final class FriendItemHolder {

    final FriendMessageAdapter adapter;

    public FriendItemHolder(FriendMessageAdapter adapter) {
        this.adapter = adapter;
    }

    /** 头像 */
    public ImageView avatarView;
    /** 名称 */
    public TextView nameView;
    /** 信息 */
    public TextView contentView;
    /** 时间 */
    public TextView timeView;
    /** 未读 */
    public TextView unreadView;

}
