/*
 * Handles a recommended-goods page. On success it advances the page counter and passes the goods
 * to the recommend view; a response with a message only shows the toast. Either way, the
 * pull-to-refresh ends 300 ms later.
 */
package com.brivaza.buyer.ui.home;

import com.brivaza.buyer.model.home.RecommendGoods;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.ArrayList;

final class RecommendCallback implements ResponseCallback<ArrayList<RecommendGoods>> {
    final HomePageFragment fragment;
    RecommendCallback(HomePageFragment fragment) {
        this.fragment = fragment;
    }
    public final void onResponse(ApiResponse<ArrayList<RecommendGoods>> response) {
        if (response.hasMessage()) {
            fragment.showToast(response.getMessage());
        } else {
            // Example: a successful request for page 2 sets the counter to 3, so the next load
            // asks for page 3.
            ++fragment.recommendPage;
            ArrayList<RecommendGoods> data = response.getData();
            fragment.recommendView.setData(data);
        }
        fragment.handler.postDelayed(new RecommendStopRefreshTask(this), 300);
    }
}
