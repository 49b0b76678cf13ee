/*
 * Drops the fragment's popup below the clicked view, 10 dp lower after conversion to pixels; it
 * does nothing while popupWindow is null.
 */
package com.brivaza.buyer.ui.home;

import android.view.View;

import com.brivaza.lib.util.DensityUtil;

final class PopupShowClickListener implements android.view.View.OnClickListener {

	final ShopCarFragment fragment;

	PopupShowClickListener(ShopCarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		if (fragment.popupWindow != null)
			fragment.popupWindow.showAsDropDown(view, 0, DensityUtil.dipToPx(fragment.getActivity(), 10F));
	}
}
