/*
 * Completes AppService's push binding: on success it stores, through AccountManager, the
 * PushBindInfo it was built with; on error it only logs, so nothing is saved and nothing is
 * retried.
 */
package com.brivaza.buyer.service;

import com.brivaza.buyer.AccountManager;
import com.brivaza.buyer.model.PushBindInfo;
import com.brivaza.lib.util.LogUtils;
import com.brivaza.sellerbuyer.net.ResponseCallback;
import com.brivaza.sellerbuyer.net.ApiResponse;

/**
 * 推送Id绑定回调
 */
final class PushBindCallback implements ResponseCallback<Void> {

    final AppService service;

    private final PushBindInfo pushBindInfo;

    PushBindCallback(final AppService service, PushBindInfo pushBindInfo) {
        this.service = service;
        this.pushBindInfo = pushBindInfo;
    }

    @Override
    public final void onResponse(ApiResponse<Void> response) {
        if (response.hasError()) {
            LogUtils.debug("AppService", "push bind brivaza user error:" + response.getError());
        } else {
            LogUtils.debug("AppService", "push bind brivaza user ok");
            // Saving only after the server confirms keeps the stored binding in step with what the
            // server accepted.
            AccountManager.getInstance().saveBindInfo(pushBindInfo);
        }
    }
}
