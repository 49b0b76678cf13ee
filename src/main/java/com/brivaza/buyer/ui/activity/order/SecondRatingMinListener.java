/*
 * Keeps the comment screen's second rating bar at one star or more: any change that leaves
 * ratingBar2 below 1, whether made by the user or by code, resets it to 1.
 */
package com.brivaza.buyer.ui.activity.order;

import android.widget.RatingBar;
import android.widget.RatingBar.OnRatingBarChangeListener;

final class SecondRatingMinListener implements OnRatingBarChangeListener {

    final OrderCommentActivity activity;

    SecondRatingMinListener(OrderCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        if (this.activity.ratingBar2.getRating() < 1f) {
            this.activity.ratingBar2.setRating(1f);
        }
    }
}
