package com.brivaza.buyer.ui.activity.cloudstore.goodsmanager;

import android.content.Intent;

import com.brivaza.buyer.model.goods.SellingGoodsBean;
import com.brivaza.buyer.ui.activity.cloudstore.uploading.UploadGoodsActivity;

/**
 * 已下架: goods can be put on sale again or deleted; the top-right button uploads new goods.
 */
public class UnderGoodsFragment extends GoodsTabFragment {

	private static final String[] ACTIONS = { "上架", "删除" };

	@Override
	String getIfShow() {
		return "0";
	}

	@Override
	String[] getActions() {
		return ACTIONS;
	}

	@Override
	void onAction(int action, SellingGoodsBean goods) {
		if (action == 0) {
			setGoodsShow(goods, "1");
		} else {
			deleteGoods(goods);
		}
	}

	@Override
	public void onRightTopClick() {
		startActivity(new Intent(getActivity(), UploadGoodsActivity.class));
	}
}
