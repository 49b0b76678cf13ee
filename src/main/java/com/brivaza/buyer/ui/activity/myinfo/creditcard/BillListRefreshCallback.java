/*
 * Handles the refresh reply for CreditCardBillListActivity, mirroring the awaiting-list refresh.
 * The list is cleared on error or null data. Otherwise it is replaced, page is set back to 1 and
 * pull mode is switched to BOTH, which enables both refresh and load-more.
 */
package com.brivaza.buyer.ui.activity.myinfo.creditcard;

import com.brivaza.buyer.model.creditcard.BillList;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

final class BillListRefreshCallback implements ResponseCallback<BillList>{
    final CreditCardBillListActivity activity;
    
    BillListRefreshCallback(CreditCardBillListActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onResponse(ApiResponse<BillList> response) {
        activity.listView.onRefreshComplete();
        if (response.hasError()) {
            if (response.hasMessage()) {
                ToastUtils.showToast(activity, response.getMessage());
            }
            // Clearing after an error keeps rows from an earlier load from being shown as if they
            // were current.
            activity.clearList();
        } else {
            BillList billList = response.getData();
            if (billList == null) {
                activity.clearList();
                ToastUtils.showToast(activity, "返回数据为空");
            } else {
                activity.updateList(billList);
                activity.page = 1;
                activity.listView.setMode(Mode.BOTH);
            }
        }
    }

}
