/*
 * Fills the shop impression screen from one reply. It sets the store name, logo, credit icon,
 * address and open time, and the overall score against the trade average. It also sets the three
 * sub-scores as progress bars, values and higher, lower or equal icons. The reply's evaluation
 * list becomes the activity's evalList, which ShopEvalAdapter reads. After two seconds
 * ShopImpressionDelayedTask ends the list's loading state.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.text.Html;
import android.view.View;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.market.AddShopImpression;
import com.brivaza.buyer.util.ImageDisplay;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.ArrayList;

/**
 * 旺铺印象回调
 */
final class ShopImpressionCallback implements ResponseCallback<AddShopImpression> {
    final AddShopImpressionActivity activity;

	ShopImpressionCallback(AddShopImpressionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(ApiResponse<AddShopImpression> response) {
		activity.pageHelper.showContent();
		if (response.hasError()) {
			activity.pageHelper.showDefaultError();
		} else {
			activity.shopImpression = response.getData();
			if (activity.shopImpression != null) {
				activity.evalList = new ArrayList<AddShopImpression.Eval>();
				// The list from the reply replaces the new empty list, so evalList is null when
				// the reply has none. The empty view is shown in that case.
				activity.evalList = activity.shopImpression.getList();
				if (activity.evalList == null || activity.evalList.size() == 0) {
					activity.emptyView.setVisibility(View.VISIBLE);
				}
				activity.storeNameText.setText(activity.shopImpression.getStoreName());
				// A null or empty logo falls back to the bundled shop logo.
				if (activity.shopImpression.getStoreLogo() != null && !"".equals(activity.shopImpression.getStoreLogo())) {
					ImageDisplay.displayRounded(activity.shopImpression.getStoreLogo(), activity.storeLogo);
				} else {
					activity.storeLogo.setImageResource(R.drawable.shop_logo);
				}
				// The credit icon comes from element 3 of getCreditInfo, so that array must have
				// at least four entries.
				ImageDisplay.display(activity.shopImpression.getCreditInfo()[3], activity.creditIcon);
				activity.storeAddressText.setText(activity.shopImpression.getStreetAddr());
				activity.openTimeText.setText(activity.shopImpression.getAddTime());
				// For example, com 4.5 and average 4.2 give "高0.3". A difference of zero or less
				// shows "低" with the absolute value, so equal scores read "低0.0".
				float scoreDiff = activity.shopImpression.getCom() - activity.shopImpression.getAvgCom();
				if (scoreDiff > 0.0F) {
					activity.addValueText.setText(Html.fromHtml("比同行均值 <font color='#ee3356'>高" + String.format("%1.1f", new Object[] { Float.valueOf(scoreDiff) })
							+ " </font>分"));
				} else {
					activity.addValueText.setText(Html.fromHtml("比同行均值 <font color='#ee3356'>低" + String.format("%1.1f", new Object[] { Float.valueOf(-1.0F * scoreDiff) })
							+ " </font>分"));
				}
				// The score is scaled before rounding, so a score of 4.6 sets progress 46.
				activity.workProgress.setProgress(Math.round(activity.shopImpression.getZg() * 10));
				activity.typeProgress.setProgress(Math.round(activity.shopImpression.getBx() * 10));
				activity.fabricProgress.setProgress(Math.round(activity.shopImpression.getMl() * 10));
				activity.workText.setText(String.valueOf(activity.shopImpression.getZg()));
				activity.typeText.setText(String.valueOf(activity.shopImpression.getBx()));
				activity.fabricText.setText(String.valueOf(activity.shopImpression.getMl()));
				// Each sub-score picks a higher, lower or equal icon by its difference from the
				// matching average.
				float workDiff = activity.shopImpression.getZg() - activity.shopImpression.getAvgZg();
				if (workDiff > 0.0F) {
					activity.zgImage.setImageResource(R.drawable.icon_more);
				} else if (workDiff < 0.0F) {
					activity.zgImage.setImageResource(R.drawable.icon_score_less);
				} else {
					activity.zgImage.setImageResource(R.drawable.icon_equal);
				}
				float typeDiff = activity.shopImpression.getBx() - activity.shopImpression.getAvgBx();
				if (typeDiff > 0.0F) {
					activity.bxImage.setImageResource(R.drawable.icon_more);
				} else if (typeDiff < 0.0F) {
					activity.bxImage.setImageResource(R.drawable.icon_score_less);
				} else {
					activity.bxImage.setImageResource(R.drawable.icon_equal);
				}
				float fabricDiff = activity.shopImpression.getMl() - activity.shopImpression.getAvgMl();
				if (fabricDiff > 0.0F) {
					activity.mlImage.setImageResource(R.drawable.icon_more);
				} else if (fabricDiff < 0.0F) {
					activity.mlImage.setImageResource(R.drawable.icon_score_less);
				} else {
					activity.mlImage.setImageResource(R.drawable.icon_equal);
				}
				// A score of zero or less is shown as "0.0".
				if (activity.shopImpression.getCom() > 0) {
					activity.scoreText.setText(String.valueOf(activity.shopImpression.getCom()));
				} else {
					activity.scoreText.setText("0.0");
				}
				activity.scoreBar.setRating(activity.shopImpression.getCom());
				activity.evalAdapter.notifyDataSetChanged();
				activity.refreshListView.getLoadMoreView().setLoadMoreText(Html.fromHtml("<font size='16sp' color='#ADADAD'> 上拉加载更多评价</font>"));
				// After two seconds the list's loading state is ended.
				activity.handler.postDelayed(new ShopImpressionDelayedTask(this), 2000L);
			}
		}
	}
}
