/*
 * Handles a full reload of transaction messages. It closes the progress dialog and refresh
 * spinner, replaces the screen's message list with the reply, and switches the content view
 * between the list layout and an empty-state layout depending on whether anything came back.
 */
package com.brivaza.buyer.ui.activity.message;

import android.view.View;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.message.Transcation;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.List;

final class TranscationListCallback2 implements ResponseCallback<List<Transcation>> {
    private boolean loading = false;

    @Override
    public final void onResponse(ApiResponse<List<Transcation>> response) {
      // Both are dismissed before the error check, so a failed request still clears the loading
      // UI.
      pushMessage.progressDialog.dismiss();
      pushMessage.listView.onRefreshComplete();
      if (response.hasError()) {
        if (response.hasMessage()) {
          pushMessage.showToast(response.getMessage());
        }
      } else {
        // Replaces rather than appends, so earlier pages are discarded. The new value may be null,
        // which the check below handles.
        pushMessage.messages = response.getData();
        if (pushMessage.messages != null && pushMessage.messages.size() > 0) {
          if (((View) pushMessage.listView.getParent()).getParent() == null) {
            // An earlier empty result swapped the list out: its layout goes back in.
            pushMessage.setContentView((View) pushMessage.listView.getParent());
          }
        } else {
          // 请求数据为空
          pushMessage.setContentView(R.layout.activity_message_null);
        }
        // Also runs in the empty case, so the adapter sees the null or empty list.
        pushMessage.adapter.notifyDataSetChanged();
      }
    }

    TranscationListCallback2(PushMessage pushMessage) {
      this.pushMessage = pushMessage;
    }

    final PushMessage pushMessage;
  }
