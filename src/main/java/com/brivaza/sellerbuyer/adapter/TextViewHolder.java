/*
 * Adds the content text view to ViewHolder; TestChatAdapter uses it for text, goods and unknown
 * messages.
 */
package com.brivaza.sellerbuyer.adapter;

import android.view.View;
import android.widget.TextView;

import com.brivaza.sellerbuyer.ViewIds;

/**
 * 用于显示正常消息的视图容器
 */
class TextViewHolder extends ViewHolder {
    /** 内容文本 */
    TextView textView;

    public TextViewHolder(View mainView) {
        super(mainView);

        textView = (TextView) mainView.findViewById(ViewIds.chatText);
    }
}
