/*
 * Fills ShopDetailActivity from a shop detail response: badges, header text, contact options and
 * the first goods list. It then starts the favorite status and goods requests and shows the
 * content. An error shows the default error state, and null data returns with the page state
 * untouched.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.view.View;

import com.brivaza.buyer.model.market.ShopDetailV2;
import com.brivaza.buyer.util.ImageDisplay;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;
import com.brivaza.sellerbuyer.util.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

final class ShopDetailResponseHandler
implements ResponseCallback<ShopDetailV2> {
	
	final ShopDetailActivity act;
	
	ShopDetailResponseHandler(ShopDetailActivity act) {
		this.act = act;
	}

	@Override
	public void onResponse(ApiResponse<ShopDetailV2> response) {
		if (response.hasError()) {
			act.pageStateHelper.showDefaultError();
			return;
		}
		act.shopDetail = response.getData();
		if(act.shopDetail == null) return;
		// 商品数量
		act.pageCount = act.shopDetail.getGoodsListCount();
		// 诚信服务缩略
		ShopDetailV2.IntegrityServiceInfo is = act.shopDetail.getIntegrityServiceInfo();
		// Any nonzero flag shows the badge row, but each badge needs its flag to equal exactly 1.
		if(is.getIsBaoXiao() != 0 || is.getIsIntegrity() != 0 || is.getIsEnterprise() != 0 || is.getIsDropShip() != 0 || is.getIsEntity() != 0) {
			act.validLayout.setVisibility(View.VISIBLE);
			int count = 0;
			if(is.getIsIntegrity()==1){
				count++;
				act.credibilityText.setVisibility(View.VISIBLE);
			}
			if (is.getIsEnterprise() == 1) {
				count++;
				act.enterpriseText.setVisibility(View.VISIBLE);
			}
			if (is.getIsBaoXiao() == 1) {
				count++;
				act.trybuyText.setText("" + is.getBaoxiaoDays()
						+ "天试卖");
				act.trybuyText.setVisibility(View.VISIBLE);
			}
			// Entity and drop-ship show only while fewer than three badges are counted, so at most
			// three appear: integrity, enterprise and trial fill all three, while integrity alone
			// leaves room for both entity and drop-ship.
			if (is.getIsEntity() == 1 && count < 3) {
				count++;
				act.entityText.setVisibility(View.VISIBLE);
			}
			if (is.getIsDropShip() == 1 && count < 3) {
				act.dropShipText.setVisibility(View.VISIBLE);
			}
		}else{
			act.validLayout.setVisibility(View.INVISIBLE);
		}
		ImageDisplay.displayRounded(act.shopDetail.getStoreLogo(), act.storeLogoView);
		act.titleText.setText(act.shopDetail.getStoreName());
		act.storeNameText.setText(act.shopDetail.getStoreName());
		act.addressText.setText(act.shopDetail.getStoreAddress());
		act.creditText.setText(String.valueOf(act.shopDetail.getFollowCount()));
		ImageLoader2.displayImage(act.shopDetail.getStoreCreditIcon(), act.creditIcon);
		act.evalGoodAvgText.setText("评价 " + act.shopDetail.getEvalGoodAvg());
		act.goodsList = act.shopDetail.getGoodsList();
		act.goodsCountText.setText("(" + act.shopDetail.getGoodsCount()
				+ ")");
		act.newCountText.setText("近7天上新("
				+ act.shopDetail.getNewGoodsCount() + ")");
		// 店铺热线
		List<ShopDetailV2.StoreTel> storeTel = act.shopDetail
				.getStoreTel();
		// Entries are each store phone's name in order, then one fixed final entry, so count is
		// phones plus one; StoreTelClickListener relies on that order.
		act.contactOptions = new ArrayList<String>();
		for (ShopDetailV2.StoreTel tel : storeTel) {
			act.contactOptions.add(tel.getName());
		}
		act.contactOptions.add("衣联通");
		int count = act.contactOptions.size();
		act.contactPopup = new ContactPopup(act, act.contactOptions);
		act.contactPopup.setListener(new StoreTelClickListener(this, count, storeTel));
		// Follow-up requests start only after goodsList and pageCount are set, and the content is
		// shown last.
		act.loadFavStatus();
		act.loadGoods();
		act.pageStateHelper.showContent();
	}

}
