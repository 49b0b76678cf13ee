/*
 * Handles the repay button of the bill detail screen. The amount is the outstanding loan plus the
 * late fee, so 100.00 + 2.50 = 102.50. RepayActivity is started with the order id as its bill ids
 * under request code 111, the code onActivityResult checks.
 */
package com.brivaza.buyer.ui.activity.myinfo.creditcard;

import android.content.Intent;
import android.view.View;

import com.brivaza.buyer.model.creditcard.CreditCradDetail;

final class RepayClickListener implements View.OnClickListener{
    final CreditCardOrderDetail detailActivity;
    
    private final CreditCradDetail orderDetail;
    
    RepayClickListener(CreditCardOrderDetail activity, CreditCradDetail detail){
        this.detailActivity = activity;
        this.orderDetail = detail;
    }

    @Override
    public final void onClick(View view){
        double amount = this.orderDetail.getCreditCardLoan() + this.orderDetail.getCreditCardLoanExpired();
        Intent intent = RepayActivity.createIntent(detailActivity, detailActivity.orderId, amount);
        detailActivity.startActivityForResult(intent, 111);
    }
    
}
