/*
 * Applies a number typed into the goods number dialog: it stores the number on
 * activity.currentSpecs and passes it to setInputStock together with the spec id captured at
 * construction.
 */
package com.brivaza.buyer.ui.activity.shopcar;

import com.brivaza.buyer.ui.dialog.GoodsNumberListener;

final class StockInputCallback implements GoodsNumberListener {
    final EditShopCarListActivity activity;
    private final String specId;

    StockInputCallback(final EditShopCarListActivity editShopCarListActivity, final String s) {
        activity = editShopCarListActivity;
        specId = s;
    }

    @Override
    public final void onNumberConfirmed(final String number) {
        // Empty input is ignored, and a non-numeric string makes Integer.parseInt throw.
        // currentSpecs is read when the number is confirmed, not when this callback is built.
        if(number.length() > 0){
            activity.currentSpecs.setCurrentStock(Integer.parseInt(number));
            activity.setInputStock(Integer.parseInt(number), specId);
        }
    }
}
