/*
 * Handles the reply to a refresh of the awaiting-repayment bill list, which replaces the list
 * rather than extending it. Errors and empty data both clear the list. Success replaces the bills,
 * resets the page counter to 1 and enables pulling from both ends, so load-more becomes possible.
 */
package com.brivaza.buyer.ui.activity.myinfo.creditcard;

import com.brivaza.buyer.model.creditcard.BillList;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

final class AwaitingBillRefreshCallback implements ResponseCallback<BillList> {
    
    final AwaittingRepaymentActivity activity;
    
    AwaitingBillRefreshCallback(AwaittingRepaymentActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onResponse(ApiResponse<BillList> response) {
        activity.listView.onRefreshComplete();
        if (response.hasError()) {
            if (response.hasMessage()) {
                activity.showToast(response.getMessage());
            }
            activity.clearList();
        } else {
            BillList billList = response.getData();
            if (billList == null) {
                activity.clearList();
                activity.showToast("返回数据为空");
            } else {
                activity.updateList(billList);
                // Reset to 1 after a refresh, so the next load-more increments from the first
                // page.
                activity.page = 1;
                activity.listView.setMode(Mode.BOTH);
            }
        }
    }

}
