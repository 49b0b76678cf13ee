/*
 * Applies a next-page reply. It ends the refresh indicator and toasts any error message. A
 * non-empty page is appended to the activity's messages, the adapter is notified, and the pull
 * header's last-updated label is stamped with the current time. A null or empty page shows a "no
 * more" toast.
 */
package com.brivaza.buyer.ui.activity.message;

import android.text.format.DateUtils;

import com.brivaza.buyer.model.message.Transcation;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.List;

final class SystemMessageLoadMoreCallback implements ResponseCallback<List<Transcation>> {

    final SystemMessage activity;

    SystemMessageLoadMoreCallback(final SystemMessage activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(
            ApiResponse<List<Transcation>> response) {

        this.activity.listView.onRefreshComplete();
        if (response.hasError()) {
            if (response.hasMessage()) {
                this.activity.showToast(response.getMessage());
            }
        } else {
            List<Transcation> _messages = response.getData();
            if (_messages != null && _messages.size() > 0) {

                // Appends to the existing list, so activity.messages must be non-null and
                // modifiable. SystemMessageRefreshListener only requests a page when that list is
                // non-empty.
                this.activity.messages.addAll(_messages);
                this.activity.adapter.notifyDataSetChanged();
                // Abbreviated current date and time in the device locale, recording when the last
                // page arrived.
                final String label = DateUtils.formatDateTime(activity.getApplicationContext(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                activity.listView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            } else {
                // Toasts "没有更多了" ("no more") when the page comes back null or empty.
                this.activity.showToast("没有更多了");
            }
        }
    }
}
