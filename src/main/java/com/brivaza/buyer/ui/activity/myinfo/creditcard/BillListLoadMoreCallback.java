/*
 * Does the same load-more handling as for the awaiting list, but for CreditCardBillListActivity
 * and with toasts through ToastUtils: it stops the refresh animation, reports errors or empty
 * data, and otherwise bumps page and appends the bills.
 */
package com.brivaza.buyer.ui.activity.myinfo.creditcard;

import com.brivaza.buyer.model.creditcard.BillList;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

final class BillListLoadMoreCallback implements ResponseCallback<BillList>{
    final CreditCardBillListActivity activity;
    
    BillListLoadMoreCallback(CreditCardBillListActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onResponse(ApiResponse<BillList> response) {
        this.activity.listView.onRefreshComplete();
        // On error or null data the existing rows stay and page keeps its value, because the
        // increment happens only in the success branch.
        if (response.hasError()) {
            if (response.hasMessage()) {
                ToastUtils.showToast(activity, response.getMessage());
            }
        } else {
            BillList billList = response.getData();
            if (billList == null) {
                ToastUtils.showToast(activity, "返回数据为空");
            } else {
              //设置分页
              activity.page++;
              activity.appendList(billList);
            }
        }
    }
    
}
