/*
 * Handler for the comment screen: a message whose what is 1 refreshes the activity's photo
 * adapter, while other codes reach only the base Handler.
 */
package com.brivaza.buyer.ui.activity.order;

import android.os.Handler;
import android.os.Message;

final class CommentHandler extends Handler {

    final OrderCommentActivity activity;

    CommentHandler(OrderCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            this.activity.photoAdapter.notifyDataSetChanged();
            break;
        }
        super.handleMessage(msg);
    }
}
