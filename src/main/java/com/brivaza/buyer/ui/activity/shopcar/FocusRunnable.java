/*
 * Requests focus for one view when run; PostscriptFocusListener posts it with a delay after that
 * view gains focus.
 */
package com.brivaza.buyer.ui.activity.shopcar;

import android.view.View;

final class FocusRunnable implements Runnable {
    private final View v;
    final PostscriptFocusListener listener;
    
    FocusRunnable(final PostscriptFocusListener listener, View v) {
        this.listener = listener;
        this.v = v;
    }
    
    @Override
    public void run() {
        v.requestFocus();
    }
};
