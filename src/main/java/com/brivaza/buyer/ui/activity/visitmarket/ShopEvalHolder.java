/*
 * Keeps the views of one shop evaluation row, so ShopEvalAdapter can rebind it from the row's tag.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.widget.ImageView;
import android.widget.TextView;

final class ShopEvalHolder {

    final AddShopImpressionActivity activity;
	TextView buyerName;
	TextView commentText;
	ImageView goodsImage;
	TextView priceText;
	TextView timeText;
	
	ShopEvalHolder(AddShopImpressionActivity s) {
		activity = s;
	}
}
