package com.brivaza.buyer.ui.activity.nearby;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.baidu.mapapi.search.poi.PoiDetailResult;

/**
 * "详情" in the place popup: opens the place's detail page in a browser.
 */
final class DetailClickListener implements View.OnClickListener {
    final NearbyDetailActivity activity;
    private final PoiDetailResult result;

    DetailClickListener(NearbyDetailActivity activity, PoiDetailResult result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(result.getDetailUrl())));
    }
}
