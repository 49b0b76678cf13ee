/*
 * Holds references to the child views of one shopping cart row, covering both the shop header
 * parts and the goods parts, so that ShopCarAdapter finds them once per row. The holder does no
 * binding itself.
 */
package com.brivaza.buyer.ui.shopcar;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 购物车商品行的视图集合
 */
final class GoodsItemHolder {

	final ShopCarAdapter adapter;

	GoodsItemHolder(ShopCarAdapter adapter) {
		this.adapter = adapter;
	}

	LinearLayout shopInfoLayout;
	TextView shopNameText;
	TextView shopAddressText;
	TextView shopHintText;
	TextView goodsNameText;
	TextView goodsNoText;
	TextView goodsMoneyText;
	LinearLayout specLayout;
	CheckBox shopCheck;
	CheckBox goodsCheck;
	ImageView goodsImage;
	Button editButton;
	LinearLayout starLayout;
	View lineSplit;
	TextView smallCountText;
	RelativeLayout shopInfoContainer;
	TextView goodsHintText;
}
