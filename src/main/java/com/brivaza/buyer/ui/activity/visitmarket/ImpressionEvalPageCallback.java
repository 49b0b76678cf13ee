/*
 * Handles a further page of evaluations. On success it appends them to the list already held in
 * activity.impression, moves pageNo to the last evalId and redraws with a new last-updated time.
 * The pull indicator is stopped in either case.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.text.format.DateUtils;

import com.brivaza.buyer.model.market.ShopImpression;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

final class ImpressionEvalPageCallback implements ResponseCallback<ShopImpression> {
    final ShopImpressionAcitivty activity;

    ImpressionEvalPageCallback(ShopImpressionAcitivty activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ApiResponse<ShopImpression> response) {
        if (response.hasError()) {
            if (response.hasMessage()) {
                ToastUtils.showToast(activity, response.getMessage());
            }
            activity.listView.onRefreshComplete();
        } else {
            ShopImpression impression = response.getData();
            // Needs an earlier successful detail reply, because the page is appended to the
            // existing impression and does not replace it.
            activity.impression.getEvalList().addAll(impression.getEvalList());
            activity.pageNo = activity.impression.getEvalList().size() == 0 ? 0 : activity.impression.getEvalList()
                .get(activity.impression.getEvalList().size() - 1)
                .getEvalId();
            activity.impressionAdapter.notifyDataSetChanged();
            // The current time with abbreviated date and time, for the pull header.
            String label = DateUtils.formatDateTime(activity.getApplicationContext(), System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
            // 更新下拉控件的状态
            activity.listView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            activity.listView.onRefreshComplete();
        }
    }
}
