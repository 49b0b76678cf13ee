/*
 * Applies a loaded goods detail to GoodsDetailActivity: it stores the detail, sets its link, fills
 * the goods object and footmark, syncs the follow icon and flag, sets whether buying is allowed,
 * and flags deleted goods; error responses change nothing.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.text.TextUtils;

import com.brivaza.buyer.R;
import com.brivaza.buyer.db.LocalDataStore;
import com.brivaza.buyer.model.market.Goods;
import com.brivaza.buyer.model.market.GoodsDetailV2;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * 获取商品详情sucess回调
 */
final class GoodsDetailResponseListener implements ResponseCallback<GoodsDetailV2> {

	final GoodsDetailActivity activity;

	GoodsDetailResponseListener(GoodsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(ApiResponse<GoodsDetailV2> response) {
		if (!response.hasError()) {
			activity.goodsDetail = response.getData();
			if (activity.goodsDetail != null) {
				// The link is built locally from goodsId and replaces whatever the response
				// carried.
				activity.goodsDetail.setLink(GoodsDetailActivity.getDetailUrl(
						activity, activity.goodsId));
				// A missing goods object is built from the detail, while an existing one only gets
				// its name filled when blank; each path saves a footmark.
				if (activity.goods == null) {
					activity.goods = new Goods(activity.goodsDetail);
					LocalDataStore.saveFootMark(activity.goods);
				} else if (TextUtils.isEmpty(activity.goods.getGoodsName())) {
					activity.goods.setGoodsName(activity.goodsDetail
							.getGoodsName());
					LocalDataStore.saveFootMark(activity.goods);
				}

				if (activity.goodsDetail.isFollowed()) {
					// favorited follows the loaded follow state.
					activity.favorited = true;
					activity.mFollowBtn
							.setBackgroundResource(R.drawable.icon_commodity_collect_h);
				} else {
					activity.favorited = false;
					activity.mFollowBtn
							.setBackgroundResource(R.drawable.icon_commodity_collect);
				}
				// Buying is enabled only when userId differs from the store ID and the goods are
				// valid, so a viewer whose ID equals the store ID cannot buy.
				activity.setBuyEnabled(activity.userId != activity.goodsDetail
						.getStoreID() && activity.goodsDetail.isValid());
				if (activity.goodsDetail.isDeleted()) {
					activity.showGoodsDeletedDialog();
				}
				// The page script is notified only once goods info has loaded.
				if (activity.goodsInfoLoaded) {
					activity.jsInterface.notifyJsFollowChange();
				}
			}
		}
	}
}
