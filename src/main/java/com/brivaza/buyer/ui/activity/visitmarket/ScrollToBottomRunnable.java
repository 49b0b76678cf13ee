/*
 * Scrolls the activity's scroll view to the bottom of its content, using the container's measured
 * height: a 2000-pixel container in an 800-pixel view scrolls to 1200.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

final class ScrollToBottomRunnable implements Runnable {
    final ShopArchivesActivity activity;

    ScrollToBottomRunnable(ShopArchivesActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        this.activity.scrollView.scrollTo(0, this.activity.layoutContainer.getMeasuredHeight() - this.activity.scrollView.getHeight());
    }
}
