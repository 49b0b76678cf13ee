package com.brivaza.buyer.ui.activity.cloudstore;

import android.app.Activity;
import android.view.View;

/**
 * The cloud store top bar's back button closes the page.
 */
final class BackClickListener implements View.OnClickListener {
    final Activity activity;

    BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
