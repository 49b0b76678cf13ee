/*
 * Submit button handler for the comment screen. It has the activity collect the form, passes the
 * click on to the activity's own onClick, then sends the three scores, anonymity flag, text, order
 * id and goods to evaluateOrder. CommentSubmitResponseListener handles the reply.
 */
package com.brivaza.buyer.ui.activity.order;

import android.view.View;
import android.view.View.OnClickListener;

final class SubmitCommentClickListener implements OnClickListener {

    final OrderCommentActivity activity;

    SubmitCommentClickListener(OrderCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.collectFormData();
        this.activity.onClick(v);
        this.activity.orderApi.evaluateOrder(Double.valueOf(this.activity.score1), Double.valueOf(this.activity.score2),
                Double.valueOf(this.activity.score3), this.activity.anonymous, this.activity.content,
                this.activity.order.getOrderId(), this.activity.order.getGoodsList(),
                new CommentSubmitResponseListener(this));
    }
}
