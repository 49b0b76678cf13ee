/*
 * Handles a reply that carries more transaction messages. New items are appended to the screen's
 * list, the adapter is redrawn and the pull-to-refresh header gets the current time as its
 * last-updated label. An empty or null page shows a no-more toast instead.
 */
package com.brivaza.buyer.ui.activity.message;

import android.text.format.DateUtils;

import com.brivaza.buyer.model.message.Transcation;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.List;

final class LoadMoreCallback implements ResponseCallback<List<Transcation>> {

    LoadMoreCallback(PushMessage pushMessage) {
      this.pushMessage = pushMessage;
    }

    @Override
    public final void onResponse(ApiResponse<List<Transcation>> response) {
      // Errors that carry no message produce no feedback at all.
      if (response.hasError()) {
        if (response.hasMessage()) {
          pushMessage.showToast(response.getMessage());
        }
      } else {
        List<Transcation> messages = response.getData();
        if (messages != null && messages.size() > 0) {
          // Appends rather than replaces, so items already shown stay in place and the new ones
          // follow them.
          pushMessage.messages.addAll(messages);
          pushMessage.adapter.notifyDataSetChanged();
          String label =
              DateUtils.formatDateTime(pushMessage.getApplicationContext(),
                  System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                      | DateUtils.FORMAT_SHOW_DATE
                      | DateUtils.FORMAT_ABBREV_ALL);
          pushMessage.listView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        } else {
          // 数据返回为空提示暂无更多消息
          pushMessage.showToast("没有更多了");
        }
      }
    }

    final PushMessage pushMessage;
  }
