/*
 * Holds the views of one evaluation row; ImpressionEvalAdapter fills it once for each new row and
 * keeps it as that view's tag for reuse.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.widget.RatingBar;
import android.widget.TextView;

final class EvalViewHolder {
    final ImpressionEvalAdapter adapter;
    TextView nickText;
    TextView timeText;
    TextView scoreText;
    TextView contentText;
    RatingBar ratingBar;

    EvalViewHolder(ImpressionEvalAdapter imEvalAdapter) {
        adapter = imEvalAdapter;
    }

}
