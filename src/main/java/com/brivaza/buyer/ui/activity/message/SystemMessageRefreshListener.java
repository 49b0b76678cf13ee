/*
 * Routes pull gestures on the system message list to the activity. Pull-down reloads the first
 * page through loadMessages, and pull-up asks for the next page keyed by the last loaded message.
 */
package com.brivaza.buyer.ui.activity.message;

import android.widget.ListView;

/**
 * 分页加载数据
 *
 */

final class SystemMessageRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ListView> {

    final SystemMessage activity;

    SystemMessageRefreshListener(SystemMessage activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
        this.activity.loadMessages();
    }

    @Override
    public void onPullUpToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
        if(this.activity.messages != null && this.activity.messages.size() > 0) {
            final int size = this.activity.messages.size();
            // The last item's info id is the paging cursor, despite the variable name createTime;
            // for example, with 20 messages it reads index 19.
            final String createTime = this.activity.messages.get(size -1).getInfoId();
            this.activity.loadMessagesWithFilter(createTime);
        } else {
            // With nothing loaded there is no cursor, so no request is sent.
            this.activity.showToast("没有数据了！");
            // No callback will end the indicator in this branch, so it must be completed here.
            this.activity.listView.onRefreshComplete();
        }

    }
}
