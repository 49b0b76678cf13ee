/*
 * Reloads the message-center overview when its list is pulled down, by calling the activity's
 * loadMessageTypes. The listener holds no state of its own.
 */
package com.brivaza.buyer.ui.activity.message;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * MessageRefreshListener
 * 	消息页面刷新
 */
final class MessageRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener<ListView>{

	MessageRefreshListener(MessageActivity activity){
		this.activity=activity;
	}
	@Override
	public final void onRefresh(PullToRefreshBase<ListView> refreshView){
		activity.loadMessageTypes();
	}
	private final MessageActivity activity;
}
