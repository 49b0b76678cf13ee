package com.brivaza.buyer.ui.goods.adapter;

/**
 * 列表位置点击监听
 * 
 */
public interface PositionListener {
	/**
	 * Receives the adapter position of the tapped row, as stored in its view holder.
	 */
	void onPositionClick(int position);
}
