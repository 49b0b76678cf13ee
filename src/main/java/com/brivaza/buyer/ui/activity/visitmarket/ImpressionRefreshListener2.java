/*
 * Decides what a pull on the evaluation list does. pageNo 0, which is set only when the loaded
 * evaluation list is empty, ends the pull with a no-more toast; any other value makes the activity
 * call refreshImpressions.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.widget.ListView;

import com.brivaza.lib.util.ToastUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class ImpressionRefreshListener2 implements PullToRefreshBase.OnRefreshListener<ListView> {
    final ShopImpressionAcitivty activity;

    ImpressionRefreshListener2(ShopImpressionAcitivty activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if(activity.pageNo==0){
            ToastUtils.showToast(activity, "没有更多了");
            activity.listView.onRefreshComplete();
        }else{
            activity.refreshImpressions();
        }
    }

}
