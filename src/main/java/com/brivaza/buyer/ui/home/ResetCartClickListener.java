/*
 * Leaves cart edit mode. It resets the mode fields, the title bar, the more-menu button and the
 * adapter's editing flag, redraws the list, and then restores the normal empty-cart text, image
 * and home button.
 */
package com.brivaza.buyer.ui.home;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.buyer.R;

final class ResetCartClickListener implements android.view.View.OnClickListener {

	final ShopCarFragment fragment;

	ResetCartClickListener(ShopCarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {

		fragment.cartMode = 1;
		fragment.setEditMode(false);

		fragment.titleBar.setLeftVisible(false);

		fragment.addMoreMenuButton();

		fragment.editMode = 0;
		fragment.adapter.setEditing(false);
		fragment.refreshList();
		// The choice between the empty layout and the list runs 100 ms later through
		// ShopCarEmptyRunnable, after refreshList has been called.
		new Handler().postDelayed(new ShopCarEmptyRunnable(fragment), 100);
		((TextView) fragment.emptyCartLayout.findViewById(R.id.text)).setText("你的购物车空空如也，去抢购商品吧");
		((ImageView) fragment.emptyCartLayout.findViewById(R.id.shop_car_image)).setImageResource(R.drawable.icon_empty_cart);
		fragment.emptyCartLayout.findViewById(R.id.go_to_home_page).setVisibility(View.VISIBLE);
		// Syncs the select-all box with ShopCarFragment.allSelected evaluated over validCars.
		fragment.selectAllBox.setChecked(ShopCarFragment.allSelected(fragment.validCars));

	}
}
