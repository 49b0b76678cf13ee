/*
 * Applies the first-page reply for the system message list. It ends the progress dialog and the
 * pull refresh, and shows any error message as a toast. Otherwise it replaces the activity's
 * messages, switches between the empty layout and the list layout, and notifies the adapter.
 */
package com.brivaza.buyer.ui.activity.message;

import android.view.View;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.message.Transcation;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.List;

/**
 * 系统消息
 */
final class SystemMessageListCallback  implements ResponseCallback<List<Transcation>> {

    final SystemMessage activity;

    SystemMessageListCallback(SystemMessage activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(
            ApiResponse<List<Transcation>> response) {
        // Both indicators close before any branch runs, so they also end on error.
        this.activity.progressDialog.dismiss();
        this.activity.listView.onRefreshComplete();
        if (response.hasError()) {
            if (response.hasMessage()) {
                this.activity.showToast(response.getMessage());
            }
        } else {
            // Replaces rather than appends, so a pull-down refresh starts the list over.
            this.activity.messages = response.getData();
            // Null or empty data shows the empty-state layout in place of the list layout.
            if(this.activity.messages == null || this.activity.messages.size() <= 0) {
                this.activity.setContentView(R.layout.activity_message_null);

            } else if (((View) this.activity.listView.getParent()).getParent() == null) {
                // An earlier empty result swapped the list out: its layout goes back in.
                this.activity.setContentView((View) this.activity.listView.getParent());
            }
            // Runs after either layout choice, including the empty one.
            this.activity.adapter.notifyDataSetChanged();
        }

    }
}
