/*
 * Mirrors a rating bar's value into the activity's score text whenever the rating changes.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.widget.RatingBar;

final class ImpressionRatingListener implements RatingBar.OnRatingBarChangeListener {
    final AddImpressionActivity activity;

    ImpressionRatingListener(AddImpressionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        float score = ratingBar.getRating();

        // A float prints with a decimal part, so 4 stars shows 4.0 and 3.5 stars shows 3.5.
        this.activity.scoreText.setText(new StringBuilder().append(score).toString());
    }
}
