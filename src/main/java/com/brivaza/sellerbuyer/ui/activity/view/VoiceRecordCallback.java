/*
 * Recording callback that writes each recording stage into the voice page's hint text: started,
 * progress, finished, which restores the idle prompt, and failed.
 */
package com.brivaza.sellerbuyer.ui.activity.view;

import com.brivaza.sellerbuyer.common.RecorderListener;

import java.io.File;

final class VoiceRecordCallback implements RecorderListener {
    final VoicePanelPage voicePage;

    /**
     * Constructor
     * @param voicePage
     */
    VoiceRecordCallback(VoicePanelPage voicePage) {
        super();
        this.voicePage = voicePage;
    }

    @Override
    public final void onRecordingStarted() {
        voicePage.hintText.setText("正在录音");
    }

    @Override
    public final void onRecordingProgress(long duration) {
        // Divides the duration by 1000 and formats it with one decimal, so 12500 shows as 12.5.
        voicePage.hintText.setText(String.format("正在录音(%1$.1fs)，松开发送...", duration / 1000d));
    }

    @Override
    public final void onRecordingFinished(File file, long duration) {
        voicePage.hintText.setText("按住说话（60s）");
    }

    @Override
    public final void onRecordingFailed() {
        voicePage.hintText.setText("录音出错！");
    }
}
