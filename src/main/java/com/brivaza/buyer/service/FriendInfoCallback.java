/*
 * Handles the profile lookup that SocketMessageHandler starts for a friend chat item. When the
 * returned name or image differs from the item, it updates the item, saves it through the app
 * database helper and notifies the handler. An error or empty data leaves the item untouched.
 */
package com.brivaza.buyer.service;

import com.brivaza.buyer.AppManager;
import com.brivaza.sellerbuyer.chatmodel.FidModel;
import com.brivaza.sellerbuyer.chatmodel.FriendMessageItem;
import com.brivaza.sellerbuyer.net.ResponseCallback;
import com.brivaza.sellerbuyer.net.ApiResponse;

/**
 * 获取好友信息的回调
 */
final class FriendInfoCallback implements ResponseCallback<FidModel> {

    final SocketMessageHandler listener;

    private final FriendMessageItem item;

    FriendInfoCallback(final SocketMessageHandler listener, FriendMessageItem item) {
        this.listener = listener;
        this.item = item;
    }

    @Override
    public final void onResponse(ApiResponse<FidModel> response) {
        if (!response.hasError()) {
            final FidModel model = response.getData();
            if (model != null) {
                // Writing only on a change avoids a database save and a listener notification when
                // the stored profile is already current.
                if (!model.getImage().equals(item.getImgUrl())
                        || !model.getName().equals(item.getName())) {
                    item.setName(model.getName());
                    item.setImgUrl(model.getImage());
                    item.saveOrUpdate(AppManager.getDatabaseHelper(), false);
                    listener.notifyFriendInfoUpdated(item);
                }
            }
        }
    }
}
