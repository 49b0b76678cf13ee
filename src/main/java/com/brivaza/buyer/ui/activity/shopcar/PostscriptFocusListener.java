/*
 * When a postscript field gains focus, this listener requests focus on the same field again 100 ms
 * later through the activity's handler; losing focus does nothing.
 */
package com.brivaza.buyer.ui.activity.shopcar;

import android.view.View;

final class PostscriptFocusListener implements View.OnFocusChangeListener {
    
    final SettleAccountsActivity activity;
    
    private PostscriptFocusListener(final SettleAccountsActivity activity) {
        this.activity = activity;
    }

    PostscriptFocusListener(final SettleAccountsActivity activity, byte unused) {
        // The byte argument is ignored; this constructor only forwards to the private one.
        this(activity);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.handler.postDelayed(new FocusRunnable(this, v), 100);
        }
    }
}
