/*
 * Maps the three goods display styles to the integer codes that GoodsListAdapter compares against
 * ShopDetailActivity.sortType.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

enum GoodsDisplayType {
	
	//厂家推荐显示样式
	RECOMMAND(1), 
	//上新
	NEWGOOD(2),
	//爆款 
	HOTSTYLE(3);

	int value;

	GoodsDisplayType(int value) {
		this.value = value;
	}

	public int getValue() {
		return this.value;
	}
}
