/*
 * On any click, closes DiscountCouponActivity with RESULT_OK and no result Intent, so the caller
 * gets only the result code.
 */
package com.brivaza.buyer.ui.activity.shopcar;

import android.app.Activity;
import android.view.View;

final class CouponConfirmClickListener implements View.OnClickListener {
    final DiscountCouponActivity activity;
    CouponConfirmClickListener(final DiscountCouponActivity discountCouponActivity) {
        activity = discountCouponActivity;
    }
    @Override
    public final void onClick(final View view) {
        activity.setResult(Activity.RESULT_OK, null);
        activity.finish();
    }
}
