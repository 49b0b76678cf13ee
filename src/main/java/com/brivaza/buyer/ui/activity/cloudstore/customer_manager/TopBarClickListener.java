package com.brivaza.buyer.ui.activity.cloudstore.customer_manager;

import android.view.View;

/**
 * The top bar's back button returns whether the list must reload.
 */
final class TopBarClickListener implements View.OnClickListener {
    final CustomDetailsActivity activity;

    TopBarClickListener(CustomDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishWithResult();
    }
}
