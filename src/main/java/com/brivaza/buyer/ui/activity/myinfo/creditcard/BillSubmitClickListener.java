package com.brivaza.buyer.ui.activity.myinfo.creditcard;

import android.view.View;

/**
 * Submit button of AwaittingRepaymentActivity. With no bills selected it only shows a prompt;
 * otherwise it calls startRepay.
 */
final class BillSubmitClickListener implements View.OnClickListener {
    final AwaittingRepaymentActivity activity;
    
    BillSubmitClickListener(AwaittingRepaymentActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.adapter.getSelectedBills().size() == 0) {
            activity.showToast("请选择还款订单");
        } else {
            activity.startRepay();
        }
    }

}
