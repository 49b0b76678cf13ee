/*
 * Handles the reply to a read-status update. On error it stops the list's refresh spinner;
 * otherwise it stores the returned result and redraws the list.
 */
package com.brivaza.buyer.ui.activity.message;

import com.brivaza.buyer.model.message.ReadAllMessage;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

final class ReadResultCallback2 implements ResponseCallback<ReadAllMessage> {
    /**
     * Last result reported by the server, 0 until a successful reply arrives.
     */
    private int result = 0;

    @Override
    public final void onResponse(ApiResponse<ReadAllMessage> response) {
      if (response.hasError()) {
        pushMessage.listView.onRefreshComplete();
      } else {
        result = response.getData().getResult();
        pushMessage.adapter.notifyDataSetChanged();
      }
    }

    ReadResultCallback2(PushMessage pushMessage) {
      this.pushMessage = pushMessage;
    }

    final PushMessage pushMessage;
  }
