/*
 * Callback for the server-list request. It ignores the response body and only cancels pending
 * requests on the client's VersionRequest.
 */
package com.brivaza.sellerbuyer.common;

import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.ArrayList;

/**
 * 获取服务器信息回调
 */
final class ServerListCallback implements ResponseCallback<ArrayList<String>> {
    final ChatClient client;

    ServerListCallback(ChatClient client) {
        this.client = client;
    }

    @Override
    public final void onResponse(ApiResponse<ArrayList<String>> response) {
        this.client.versionRequest.cancelRequests();
    }
}
