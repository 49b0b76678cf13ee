/*
 * Callbacks that the chat input panel pages use to hand album, voice-recording and call requests
 * to the hosting screen.
 */
package com.brivaza.sellerbuyer.ui.activity.view;

import com.brivaza.sellerbuyer.common.RecorderListener;

public interface ChatPanelListener {

    /** 打开相册选图片 */
    void openAlbum();

    /** 按住发送语音消息 */
    void startVoiceRecord(RecorderListener callback);

    /** 松开语音按钮 */
    void stopVoiceRecord();

    /** 打电话按钮点击 */
    void callFriend();

}
