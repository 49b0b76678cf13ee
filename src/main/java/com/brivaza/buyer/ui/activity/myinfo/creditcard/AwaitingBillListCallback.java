/*
 * Handles the reply to a load-more request for the awaiting-repayment bill list. It always ends
 * the pull-to-refresh animation and shows the server message on error. On success it advances the
 * activity's page counter and appends the new bills.
 */
package com.brivaza.buyer.ui.activity.myinfo.creditcard;

import com.brivaza.buyer.model.creditcard.BillList;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

final class AwaitingBillListCallback implements ResponseCallback<BillList> {
    final AwaittingRepaymentActivity activity;

    AwaitingBillListCallback(AwaittingRepaymentActivity activity){
        this.activity = activity;
    }
    
    @Override
    public final void onResponse(ApiResponse<BillList> response) {
        // Called first so the refresh indicator stops on every outcome, errors included.
        activity.listView.onRefreshComplete();
        if (response.hasError()) {
            if (response.hasMessage()) {
                activity.showToast(response.getMessage());
            }
        } else {
            BillList billList = response.getData();
            if (billList == null) {
                activity.showToast("返回数据为空");
            } else {
              //设置分页
                activity.page++;
                activity.appendBills(billList);
            }
        }
    }

}
