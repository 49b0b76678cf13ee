/*
 * Retry callback that reloads the chat by calling the activity's refreshList, the same path a
 * pull-to-refresh takes.
 */
package com.brivaza.buyer.ui.activity.message;

import com.brivaza.sellerbuyer.ui.RetryCallback;

final class ChatRetryListener implements RetryCallback {

  ChatRetryListener(ChatMessageActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onRetry() {
    activity.refreshList();
  }

  private final ChatMessageActivity activity;
}
