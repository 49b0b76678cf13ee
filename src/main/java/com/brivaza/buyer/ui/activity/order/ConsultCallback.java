package com.brivaza.buyer.ui.activity.order;

import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * The consult page's address: it is loaded into the web view; a failure shows the error state.
 */
final class ConsultCallback implements ResponseCallback<String> {

    final ConsultActivity activity;

    ConsultCallback(ConsultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(ApiResponse<String> response) {
        if (response.hasError() || response.getData() == null) {
            activity.loadingView.showError(response.hasMessage() ? response.getMessage() : "加载失败");
            return;
        }
        activity.pendingUrl = response.getData();
        activity.loadingView.showContent();
        activity.webView.loadUrl(activity.pendingUrl);
    }
}
