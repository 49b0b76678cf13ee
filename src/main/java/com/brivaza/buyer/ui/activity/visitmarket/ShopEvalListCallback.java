/*
 * Handles one page of shop evaluations for load-more. A non-empty page is appended to evalList and
 * redrawn. An empty page shows a no-more text and ends the load-more state after a delay.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.text.Html;

import com.brivaza.buyer.model.market.AddShopImpression;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.ArrayList;

/**
 * 旺铺印象评价列表回调
 */
final class ShopEvalListCallback implements ResponseCallback<ArrayList<AddShopImpression.Eval>> {
    final AddShopImpressionActivity activity;

	ShopEvalListCallback(AddShopImpressionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(ApiResponse<ArrayList<AddShopImpression.Eval>> response) {
		// The content page is shown first and then replaced by the error page if the reply failed.
		activity.pageHelper.showContent();
		if (response.hasError()) {
			activity.pageHelper.showDefaultError();
		} else {
			if (response.getData() != null && response.getData().size() > 0) {
				// evalList must already be non-null here, as set by ShopImpressionCallback.
				activity.evalList.addAll(response.getData());
				activity.evalAdapter.notifyDataSetChanged();
				activity.refreshListView.getLoadMoreView().setLoadMoreText(Html.fromHtml("<font size='16sp' color='#ADADAD'> 上拉加载更多评价</font>"));
			} else {
				activity.refreshListView.getLoadMoreView().setLoadMoreText(Html.fromHtml("<font size='16sp' color='#ADADAD'>没有评价啦，请稍后再试</font>"));
				// After 2.5 seconds ShopEvalRetryTask calls onLoadComplete, so the no-more text
				// stays readable until then.
				activity.handler.postDelayed(new ShopEvalRetryTask(this), 2500L);
			}
		}
	}
}
