/*
 * Receives the result of the app-launch report sent by AppService and only logs either success or
 * the error; nothing is retried or passed back to the service.
 */
package com.brivaza.buyer.service;

import com.brivaza.lib.util.LogUtils;
import com.brivaza.sellerbuyer.net.ResponseCallback;
import com.brivaza.sellerbuyer.net.ApiResponse;

/**
 * 应用启动的回调接口
 */
final class AppStartCallback implements ResponseCallback<Void> {

    final AppService service;

    AppStartCallback(final AppService service) {
        this.service = service;
    }

    @Override
    public final void onResponse(ApiResponse<Void> response) {
        // 无论是否成功都只记录日志
        if (response.hasError()) {
            LogUtils.debug("AppService", "应用启动统计失败:" + response.getError());
        } else {
            LogUtils.debug("AppService", "应用启动统计成功");
        }
    }
}
