/*
 * Holds the six views of one product impression row, so the adapter can reach them through the
 * row's tag instead of looking them up again.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.widget.RatingBar;
import android.widget.TextView;

public final class ProductImpressionHolder {
	final ImpressionActivity activity;
	public RatingBar ratingBar;
	public TextView score;
	public TextView address;
	public TextView user;
	public TextView date;
	public TextView common;
	public ProductImpressionHolder(ImpressionActivity activity) {
		super();
		this.activity = activity;
	}
	
}
