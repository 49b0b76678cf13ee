package com.brivaza.buyer.ui.view.shopcar;

/**
 * Notified when the change text in BrivazaRecommendView is tapped.
 */
public interface OnChangeListener {
	
	public void onChangeClick();
	
}
