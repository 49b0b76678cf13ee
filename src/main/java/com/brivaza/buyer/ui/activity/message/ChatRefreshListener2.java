/*
 * Forwards a pull-to-refresh gesture on the chat list to the activity's refreshList, so the
 * activity alone decides what reloading means.
 */
package com.brivaza.buyer.ui.activity.message;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class ChatRefreshListener2 implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener<ListView> {

  ChatRefreshListener2(ChatMessageActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
    activity.refreshList();
  }

  private final ChatMessageActivity activity;
}
