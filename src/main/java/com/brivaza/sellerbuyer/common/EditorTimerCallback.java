/*
 * Handles timer messages for a MultiEditor on the handler's thread. Message 1 refreshes the
 * recording status text, and message 2 ends a recording that ran too long.
 */
package com.brivaza.sellerbuyer.common;

import android.os.Handler;
import android.os.Message;

import com.brivaza.lib.util.ToastUtils;

final class EditorTimerCallback implements Handler.Callback {
    final MultiEditor editor;

    EditorTimerCallback(MultiEditor editor) {
        this.editor = editor;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Integer division truncates to tenths: durationMillis 12345 gives 123, then 12.3,
                // shown after a fixed prefix.
                String formatted = "\u6B63\u5728\u5F55\u97F3\n" + (Math.floor(editor.durationMillis / 100L) / 10D)
                        + "s";
                editor.statusText.setText(formatted);

                break;
            case 2:
                // The null check lets this run when no timer is active. Otherwise the timer is
                // cancelled and cleared before the recording stops.
                if (editor.durationTimer != null) {
                    editor.durationTimer.cancel();
                    editor.durationTimer = null;
                }
                editor.stopRecording();
                editor.resetButtons();
                ToastUtils.showToast(editor.getContext(),
                        "\u5F55\u97F3\u65F6\u95F4\u4E0D\u80FD\u8D85\u8FC760\u79D2");

                break;
            default:
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
