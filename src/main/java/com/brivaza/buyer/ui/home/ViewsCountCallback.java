/*
 * Shows the visit and new-goods counts from the statistics response as the pull-to-refresh release
 * label, then posts a RefreshTask 1500 ms later.
 */
package com.brivaza.buyer.ui.home;

import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class ViewsCountCallback implements ResponseCallback<String> {
    final HomePageFragment fragment;
    ViewsCountCallback(HomePageFragment fragment) {
        this.fragment = fragment;
    }
    public final void onResponse(ApiResponse<String> response) {
        if (response.hasError()) {
            // On error, the refresh is ended here because no other task gets posted.
            fragment.refreshScrollView.onRefreshComplete();
            if (response.hasMessage()) {
                fragment.showToast(response.getMessage());
            }
            return;
        }
        String json = response.getData();
        // Null data returns without changing the label or posting the delayed task.
        if (json == null) return;
        try {
            JSONObject jsonObj = new JSONObject(json);
            // optString returns empty text for a missing key, so an absent count does not throw.
            String text = "访问量：" + jsonObj.optString("viewsCount") + "，新款：" + jsonObj.optString("NewGoodsCount");
            fragment.refreshScrollView.getLoadingLayoutProxy().setReleaseLabel(text);
            fragment.handler.postDelayed(new RefreshTask(this), 1500);
        } catch (JSONException jsone) {
            // Malformed JSON is only printed; the label stays unchanged and no task is posted.
            jsone.printStackTrace();
        }
    }
}
