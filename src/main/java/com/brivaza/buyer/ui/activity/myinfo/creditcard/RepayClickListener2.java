/*
 * Opens the repay screen for the current order when the repay button is clicked. It passes the
 * order id and an amount built from the order's loan and overdue loan values, and waits for a
 * result.
 */
package com.brivaza.buyer.ui.activity.myinfo.creditcard;

import android.content.Intent;
import android.view.View;

import com.brivaza.buyer.model.creditcard.CreditCradDetail;

/**
 * Listener for repay button
 */
final class RepayClickListener2 implements View.OnClickListener {

    private final CreditCradDetail orderDetail;

    final CreditCardOrderDetail detailActivity;

    RepayClickListener2(CreditCardOrderDetail cardOrderDetail, CreditCradDetail crntOrderDetail) {
        this.detailActivity = cardOrderDetail;
        this.orderDetail = crntOrderDetail;
    }

    @Override
    public final void onClick(View v) {
        // The amount is the + of getCreditCardLoan and getCreditCardLoanExpired, wrapped by
        // Double.valueOf.
        Intent repay = RepayActivity.createIntent(detailActivity, detailActivity.orderId,
                Double.valueOf(orderDetail.getCreditCardLoan() + orderDetail.getCreditCardLoanExpired()));
        // Request code 111 is the value the detail screen's result handling has to match.
        detailActivity.startActivityForResult(repay, 111);
    }
}
