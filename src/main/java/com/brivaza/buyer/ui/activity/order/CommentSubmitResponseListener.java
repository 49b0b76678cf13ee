/*
 * Handles the evaluate-order reply. On error it toasts the server message if there is one. On
 * success it toasts the returned data, bumps the refresh versions of OrderListActivity and
 * OrderDetailActivity, and closes the comment activity.
 */
package com.brivaza.buyer.ui.activity.order;

import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

final class CommentSubmitResponseListener implements ResponseCallback<String> {

    final SubmitCommentClickListener parent;

    CommentSubmitResponseListener(SubmitCommentClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(ApiResponse<String> response) {
        if (response.hasError()) {
            if (response.hasMessage()) {
                this.parent.activity.showToast(response.getMessage());
            }
        } else {
            this.parent.activity.showToast(response.getData());

            OrderListActivity.incrementRefreshVersion();
            OrderDetailActivity.incrementRefreshVersion();
            this.parent.activity.finish();
        }
    }
}
