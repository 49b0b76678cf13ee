/*
 * Pull handlers for the transaction-message list. Pulling down reloads from the start, and pulling
 * up asks for more messages, keyed by the info id of the last item shown.
 */
package com.brivaza.buyer.ui.activity.message;

import android.widget.ListView;

/**
 * @description 交易消息listview 上下拉动事件
 */
final class PushMessageLoadListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ListView> {

  /**
   * @param activity 上下文 
   */
  PushMessageLoadListener(PushMessage activity) {
    this.pushMessage = activity;
  }

  @Override
  public final void onPullDownToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
    pushMessage.loadMessages();
  }

  @Override
  public final void onPullUpToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
    // With nothing loaded there is no item to page from, so only the spinner is stopped. Example:
    // with 10 items loaded, endPage is 9 and the tenth item's info id is sent.
    if (pushMessage.messages != null && pushMessage.messages.size() > 0) {
      int endPage = pushMessage.messages.size() - 1;
      String infoId = pushMessage.messages.get(endPage).getInfoId();
      pushMessage.loadMessagesWithFilter(infoId);
    } else {
      pushMessage.listView.onRefreshComplete();
    }
  }

  final PushMessage pushMessage;
}
