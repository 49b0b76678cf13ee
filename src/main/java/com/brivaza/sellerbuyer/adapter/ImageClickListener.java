/*
 * Sends image clicks to previewImage with the URL or local file URL that TestChatAdapter.getView
 * stored as the view's tag.
 */
package com.brivaza.sellerbuyer.adapter;

import android.view.View;

/**
 * 图片消息点击事件监听器
 */
final class ImageClickListener implements View.OnClickListener {
    final TestChatAdapter adapter;

    ImageClickListener(TestChatAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        String url = v.getTag().toString();

        adapter.actionListener.previewImage(url);
    }
}
