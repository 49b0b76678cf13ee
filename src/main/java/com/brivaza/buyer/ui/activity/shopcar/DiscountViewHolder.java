/*
 * Holds the condition, amount, date and tick views of one coupon row; adapter is the
 * DiscountCouponAdapter that made it.
 */
package com.brivaza.buyer.ui.activity.shopcar;

import android.widget.ImageView;
import android.widget.TextView;

public final class DiscountViewHolder {
    public TextView satisfyText;
    public TextView moneyText;
    public TextView dateText;
    public ImageView selectImage;
    final DiscountCouponAdapter adapter;

    public DiscountViewHolder(final DiscountCouponAdapter discountCouponAdapter) {
        super();
        adapter = discountCouponAdapter;
    }
}
