/*
 * Voice page of the chat input panel. Pressing its record button asks the panel listener to start
 * recording and passes a callback that writes progress into the hint text. Lifting or cancelling
 * the touch asks the listener to stop. Each time the page is shown, the hint resets to its idle
 * prompt.
 */
package com.brivaza.sellerbuyer.ui.activity.view;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivaza.sellerbuyer.ViewIds;
import com.brivaza.sellerbuyer.common.RecorderListener;

final class VoicePanelPage extends PanelPage implements View.OnTouchListener {
    private RecorderListener onVoiceRecordListener;
    TextView hintText;
    private View voiceButton;

    /**
     * Constructor
     * @param container
     */
    public VoicePanelPage(ChatInputPanelView panel, ViewGroup container) {
        super(panel, container);
        // One callback instance is created per page and reused for every recording.
        this.onVoiceRecordListener = new VoiceRecordCallback(this);
        hintText = (TextView) container.findViewById(ViewIds.chatVoiceHint);
        voiceButton = container.findViewById(ViewIds.chatVoiceButton);
        voiceButton.setOnTouchListener(this);
    }

    @Override
    public final void show() {
        super.show();
        hintText.setText("按住说话（60s）");
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Without a listener, a press changes neither the hint nor the recording.
                if (panel.listener != null) {
                    hintText.setText("正在初始化...");
                    panel.listener.startVoiceRecord(onVoiceRecordListener);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (panel.listener != null) {
                    panel.listener.stopVoiceRecord();
                }
                break;
        }
        // Returning false leaves the event unconsumed by this listener, so the button's own touch
        // handling still runs.
        return false;
    }

}
