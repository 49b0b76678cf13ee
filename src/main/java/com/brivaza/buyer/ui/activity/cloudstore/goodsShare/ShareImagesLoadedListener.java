package com.brivaza.buyer.ui.activity.cloudstore.goodsShare;

import com.brivaza.buyer.ui.activity.cloudstore.goodsShare.helper.ShareImageLoader;

/**
 * Once the pictures are loaded, the share pictures are composed and the share dialog opens.
 */
final class ShareImagesLoadedListener implements ShareImageLoader.OnLoadedListener {
    final GoodsShareActivity activity;

    ShareImagesLoadedListener(GoodsShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImagesLoaded() {
        GoodsShareActivity.showShareDialog(activity);
    }
}
