package com.brivaza.buyer.ui.goods.adapter;

/**
 * Type of ShopGoodsListAdapter's item click listener. The adapter keeps a null one and calls no
 * method of it.
 */
interface GoodsClickListener {
}
