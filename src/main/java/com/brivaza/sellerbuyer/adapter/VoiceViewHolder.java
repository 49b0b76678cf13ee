/*
 * Adds the voice views to ViewHolder: the clickable layout that carries this holder as its tag,
 * the icon that runs the animation, and the length text whose width getView sets from the
 * duration.
 */
package com.brivaza.sellerbuyer.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.sellerbuyer.ViewIds;

/**
 * 语音消息的视图容器
 */
class VoiceViewHolder extends ViewHolder {
    /** 语音时长 */
    TextView voiceLengthView;
    /** 语音图标 */
    ImageView voiceImageView;
    /** 语音消息布局 */
    ViewGroup voiceLayout;

    public VoiceViewHolder(View mainView) {
        super(mainView);

        voiceLayout = (ViewGroup) mainView.findViewById(ViewIds.voiceLayout);
        voiceImageView = (ImageView) mainView.findViewById(ViewIds.voiceImage);
        voiceLengthView = (TextView) mainView.findViewById(ViewIds.voiceLength);
    }
}
