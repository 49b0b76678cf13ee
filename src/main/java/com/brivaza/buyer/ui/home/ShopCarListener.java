/*
 * Shopcar change callback that scrolls the home page back to its top each time a change click is
 * reported.
 */
package com.brivaza.buyer.ui.home;

import com.brivaza.buyer.ui.view.shopcar.OnChangeListener;

final class ShopCarListener implements OnChangeListener {
    final HomePageFragment fragment;

    ShopCarListener(HomePageFragment fragment) {
		this.fragment = fragment;
	}


	@Override
	public void onChangeClick() {
		fragment.scrollToTop();
	}
    
}
