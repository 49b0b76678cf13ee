/*
 * Shows on the activity the tip most recently added to tipQueue and takes it off the end of the
 * queue; with an empty queue the run does nothing.
 */
package com.brivaza.buyer.ui.activity.shopcar;

final class BackStackRunnable implements Runnable {
    
    final AddressManagerActivity activity;
        
    BackStackRunnable(final AddressManagerActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        if (activity.tipQueue.size() > 0) {
            activity.showTip(activity.tipQueue.removeLast());
        }
    }
};
