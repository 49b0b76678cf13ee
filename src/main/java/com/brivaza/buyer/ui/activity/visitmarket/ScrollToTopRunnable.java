package com.brivaza.buyer.ui.activity.visitmarket;

import android.widget.ListView;

final class ScrollToTopRunnable implements Runnable {
    final ShopFirstPageCallback callback;

    ScrollToTopRunnable(ShopFirstPageCallback shopFirstPageCallback) {
        this.callback = shopFirstPageCallback;
    }

    @Override
    public void run() {
        // pageCount is read when the runnable runs, not when it was posted; a count of 0 leaves the
        // scroll position alone.
        if (callback.activity.pageCount > 0) {
            callback.activity.refreshListView.getRefreshableView().setSelection(0);
        }
    }
}
