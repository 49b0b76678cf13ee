/*
 * Keeps the EditShopCarListActivity given at construction so that a click anywhere it is attached
 * starts the spec submit.
 */
package com.brivaza.buyer.ui.activity.shopcar;

import android.view.View;

/**
 * Forwards every click, whatever the view, to EditShopCarListActivity.submitSpecs.
 */
final class ShopCarActionClickListener implements View.OnClickListener {
    final EditShopCarListActivity activity;
    ShopCarActionClickListener(final EditShopCarListActivity editShopCarListActivity) {
        activity = editShopCarListActivity;
    }

    @Override
    public final void onClick(final View view) {
        activity.submitSpecs();
    }
}
