/*
 * Sends a FOLLOW_STATE_CHANGE event through sendJsEvent, with the detail activity's favorited flag
 * passed as the text true or false.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

final class FollowStateRunnable implements Runnable {

    final GoodDetailInterface detailInterface;

    FollowStateRunnable(GoodDetailInterface detailInterface) {
        this.detailInterface = detailInterface;
    }

    @Override
    public final void run() {
        detailInterface.sendJsEvent("FOLLOW_STATE_CHANGE",
            detailInterface.detailActivity.favorited ? "true" : "false");
    }
}
