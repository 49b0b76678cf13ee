/*
 * Adds the chat image view, found by ViewIds.chatImage, to the time, avatar and send-status views
 * that ViewHolder supplies.
 */
package com.brivaza.sellerbuyer.adapter;

import android.view.View;
import android.widget.ImageView;

import com.brivaza.sellerbuyer.ViewIds;

/**
 * 用于显示图片消息的视图容器
 */
class ImageViewHolder extends ViewHolder {
    public ImageViewHolder(View mainView) {
        super(mainView);

        imageView = (ImageView) mainView.findViewById(ViewIds.chatImage);
    }

    ImageView imageView;
}
