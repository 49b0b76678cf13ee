/*
 * Fills the on-sale tab: getIfShow "1" asks for listed goods, the edit and share actions open
 * other screens, and 下架 posts ifShow "0" through setGoodsShow.
 */
package com.brivaza.buyer.ui.activity.cloudstore.goodsmanager;

import com.brivaza.buyer.model.goods.SellingGoodsBean;
import com.brivaza.buyer.ui.activity.cloudstore.goodsShare.GoodsShareActivity;
import com.brivaza.buyer.ui.activity.cloudstore.uploading.UploadGoodsActivity;

import java.util.ArrayList;

/**
 * 出售中: goods can be edited, shared or taken off shelf; the top-right button shares the listed
 * goods together.
 */
public class SellingGoodsFragment extends GoodsTabFragment {

	private static final String[] ACTIONS = { "编辑", "分享", "下架" };

	@Override
	String getIfShow() {
		return "1";
	}

	@Override
	String[] getActions() {
		return ACTIONS;
	}

	@Override
	void onAction(int action, SellingGoodsBean goods) {
		if (action == 0) {
			startActivity(UploadGoodsActivity.createIntent(getActivity(), goods.getGoods_id()));
		} else if (action == 1) {
			startActivity(GoodsShareActivity.createIntent(getActivity(), goods));
		} else {
			// Any index other than 0 or 1 lands here, which with three labels can only be 下架.
			setGoodsShow(goods, "0");
		}
	}

	@Override
	public void onRightTopClick() {
		// A copy is passed, so later reloads of goodsList do not change what the share screen
		// received.
		startActivity(GoodsShareActivity.createIntent(getActivity(), new ArrayList<SellingGoodsBean>(goodsList)));
	}
}
