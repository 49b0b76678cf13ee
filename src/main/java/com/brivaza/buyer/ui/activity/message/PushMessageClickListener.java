/*
 * Click handler that asks the transaction-message screen to delete messages, passing its
 * messageType field as it stands at click time.
 */
package com.brivaza.buyer.ui.activity.message;

import android.view.View;

/**
 * @description 交易消息点击事件
 */
final class PushMessageClickListener implements View.OnClickListener {

  /**
   * @param pushMessage 上下文
   */
  PushMessageClickListener(PushMessage pushMessage) {
    this.pushMessage = pushMessage;
  }

  @Override
  public final void onClick(View arg0) {
    pushMessage.deleteMessage(pushMessage.messageType);
  }

  final PushMessage pushMessage;
}
