package com.brivaza.buyer.ui.activity.visitmarket;

import android.widget.ListView;

import com.brivaza.lib.util.ToastUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.n;

final class ImpressionRefreshListener2 implements n<ListView> {
    final ShopImpressionAcitivty activity;

    ImpressionRefreshListener2(ShopImpressionAcitivty activity) {
        this.activity = activity;
    }

    @Override
    public void a(PullToRefreshBase<ListView> refreshView) {
        // pageNo is the last loaded eval id, or 0 when the list is empty, so 0 means there is
        // nothing left to page from.
        if(activity.pageNo==0){
            ToastUtils.showToast(activity, "没有更多了");
            activity.listView.q();
        }else{
            activity.refreshImpressions();
        }
    }

}
