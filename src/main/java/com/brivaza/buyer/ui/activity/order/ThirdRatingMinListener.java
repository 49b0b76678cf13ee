/*
 * Keeps the comment screen's third rating bar at one star or more: any change that leaves
 * ratingBar3 below 1, whether made by the user or by code, resets it to 1.
 */
package com.brivaza.buyer.ui.activity.order;

import android.widget.RatingBar;
import android.widget.RatingBar.OnRatingBarChangeListener;

final class ThirdRatingMinListener implements OnRatingBarChangeListener {

    final OrderCommentActivity activity;

    ThirdRatingMinListener(OrderCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        if (this.activity.ratingBar3.getRating() < 1f) {
            this.activity.ratingBar3.setRating(1f);
        }
    }
}
