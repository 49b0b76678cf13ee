/*
 * Keeps the comment screen's first rating bar at one star or more: any change that leaves
 * ratingBar1 below 1, whether made by the user or by code, resets it to 1.
 */
package com.brivaza.buyer.ui.activity.order;

import android.widget.RatingBar;
import android.widget.RatingBar.OnRatingBarChangeListener;

final class FirstRatingMinListener implements OnRatingBarChangeListener {

    final OrderCommentActivity activity;

    FirstRatingMinListener(OrderCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        if (this.activity.ratingBar1.getRating() < 1f) {
            this.activity.ratingBar1.setRating(1f);
        }
    }
}
