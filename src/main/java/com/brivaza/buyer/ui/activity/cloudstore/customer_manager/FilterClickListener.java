/*
 * Shows the filter popup below the tapped view. At the same time it fades in the dim back view and
 * runs the push-in animation on the main content.
 */
package com.brivaza.buyer.ui.activity.cloudstore.customer_manager;

import android.view.View;

/**
 * "筛选" drops the filter menu down from the top bar.
 */
final class FilterClickListener implements View.OnClickListener {
    final CustomeManagerActivity activity;

    FilterClickListener(CustomeManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.filterPopup.showAsDropDown(v);
        activity.filterBackView.startAnimation(activity.fadeInAnim);
        activity.mainView.startAnimation(activity.pushInAnim);
    }
}
