/*
 * Reruns MineFragment.loadMineInfo when the state view's retry action fires after a failed profile
 * request.
 */
package com.brivaza.buyer.ui.home;

import com.brivaza.sellerbuyer.ui.RetryCallback;

final class MineRetryListener implements RetryCallback {
    final MineFragment fragment;

    MineRetryListener(final MineFragment mineFragment) {
        this.fragment = mineFragment;
    }

    @Override
    public final void onRetry() {
        this.fragment.loadMineInfo();
    }
}
