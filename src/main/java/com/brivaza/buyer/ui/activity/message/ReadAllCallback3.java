/*
 * Handles the reply to a mark-as-read request by showing a returned message as a toast, or else
 * setting MessageActivity's static systemBadgeHidden flag when the result is 1.
 */
package com.brivaza.buyer.ui.activity.message;

import com.brivaza.buyer.model.message.ReadAllMessage;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * 将所购消息置为已读
 *
 */
final class ReadAllCallback3 implements ResponseCallback<ReadAllMessage>{

    final SystemMessage activity;
    ReadAllCallback3(SystemMessage activity) {
        this.activity = activity;
    }
    @Override
    public void onResponse(
            ApiResponse<ReadAllMessage> response) {

        if (response.hasMessage()) {
            this.activity.showToast(response.getMessage());
        } else {
            ReadAllMessage readAllState = response.getData();
            // Null data or any result other than 1 leaves the badge flag untouched.
            if(readAllState != null && readAllState.getResult() == 1) {
                MessageActivity.systemBadgeHidden = true;
            }

        }

    }
}
