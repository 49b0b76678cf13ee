/*
 * Back-button handler that hides the soft keyboard before passing the press to the activity's
 * normal back handling.
 */
package com.brivaza.sellerbuyer.ui.activity;

import android.view.View;

import com.brivaza.lib.util.DensityUtil;

final class BackButtonListener implements View.OnClickListener {
    final ActionBarHelper helper;

    BackButtonListener(ActionBarHelper actionBarHelper) {
        this.helper = actionBarHelper;
    }

    @Override
    public final void onClick(View view) {
        DensityUtil.hideSoftInput(helper.activity);
        helper.activity.onBackPressed();
    }
}
