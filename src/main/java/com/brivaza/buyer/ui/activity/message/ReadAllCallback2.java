/*
 * Handles the reply to a mark-all-as-read request. On a result of 1, it flags the screen's
 * read-all state, hides the push badge through a static MessageActivity field, redraws the list
 * and shows a success toast.
 */
package com.brivaza.buyer.ui.activity.message;

import com.brivaza.buyer.model.message.ReadAllMessage;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

final class ReadAllCallback2 implements ResponseCallback<ReadAllMessage> {

  ReadAllCallback2(PushMessage pushMessage) {
    this.pushMessage = pushMessage;
  }

  @Override
  public final void onResponse(ApiResponse<ReadAllMessage> response) {
    // Any server message takes priority, error or not, and in that case the data is never checked.
    if (response.hasMessage()) {
      pushMessage.showToast(response.getMessage());
    } else {
      ReadAllMessage readMessage = response.getData();
      if (readMessage != null && readMessage.getResult() == 1) {
        pushMessage.readAllState.setFlag(true);
        MessageActivity.pushBadgeHidden = true;
        pushMessage.adapter.notifyDataSetChanged();
        ToastUtils.showToast(pushMessage.getApplicationContext(), "标记成功");
      }
    }
  }

  final PushMessage pushMessage;
}
