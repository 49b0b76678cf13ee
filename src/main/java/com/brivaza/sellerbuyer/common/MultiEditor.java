/*
 * Chat input bar that switches between a text field and a hold-to-talk button, and runs a
 * voice-recording state machine kept in state. A long press, seen through gestureDetector and
 * MultiEditorGestureListener, starts recording and a 100 ms duration timer. Dragging selects
 * previewLabel or cancelLabel. Release stops recording, and resetButtons picks SEND, PREVIEW or
 * CANCELED. MultiEditorRecordCallback then plays, sends or drops the file, and
 * MultiEditorPlayCallback returns through onPlaybackFinished. The package-visible fields are the
 * state shared with these helpers and with LongPressTimerTask.
 */
package com.brivaza.sellerbuyer.common;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.lib.util.DensityUtil;
import com.brivaza.lib.util.LogUtils;
import com.brivaza.lib.util.MatchingCharsInputFilter;
import com.brivaza.lib.util.TextFilterUtils;
import com.brivaza.sellerbuyer.ViewIds;

import java.io.File;
import java.util.Timer;

public class MultiEditor extends LinearLayout
        implements View.OnClickListener, View.OnKeyListener, View.OnTouchListener {

    private Button sayButton;
    private Button closeButton;
    Button holdToTalkButton;
    private Button keyboardButton;
    private Button voiceToggleButton;
    private EditText textInput;
    GestureDetector gestureDetector = new GestureDetector(getContext(), new MultiEditorGestureListener(this));
    RecorderListener recordCallback = new MultiEditorRecordCallback(this);
    PlaybackListener playbackListener = new MultiEditorPlayCallback(this);
    private PlaybackListener voicePlayCallback = new EditorPlaybackAdapter(this);
    private boolean inEditMode = false;
    View recordPanel;
    TextView previewLabel;
    TextView statusText;
    TextView cancelLabel;
    private boolean voiceMode = false;
    Timer durationTimer;
    Handler uiHandler;
    long durationMillis;
    VoiceRecorder voiceRecorder;
    private VoiceSendListener sender;
    PlaybackListener externalPlaybackListener;
    MultiEditorListener editorListener;
    private boolean hasPreview = false;
    File recordFile;
    RecordState state;
    int retryCount = 0;

    public MultiEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The handler is bound to the constructing thread's looper, so messages posted from the
        // Timer thread by LongPressTimerTask are handled there by EditorTimerCallback.
        uiHandler = new Handler(new EditorTimerCallback(this));
    }

    /**
     * The state defaults to SEND. A selected preview label changes it to PREVIEW. A selected
     * cancel label is checked last and wins with CANCELED, hiding the panel even if both labels
     * were selected.
     */
    final void resetButtons() {
        holdToTalkButton.setText("按住说话");
        holdToTalkButton.setSelected(false);
        state = RecordState.SEND;
        if (previewLabel.isSelected()) {
            previewLabel.setSelected(false);
            state = RecordState.PREVIEW;
        }

        if (cancelLabel.isSelected()) {
            cancelLabel.setSelected(false);
            state = RecordState.CANCELED;
            recordPanel.setVisibility(View.GONE);
        }
    }

    /**
     * The duration label uses integer division before floor; for example, 12345 ms gives 12345/100
     * = 123, then 123/10.0 = 12.3 s.
     */
    static void showRecordedControls(MultiEditor editor, boolean play) {
        editor.previewLabel.setText("点击发送");
        editor.cancelLabel.setText("点击取消");
        if (play) {
            editor.statusText.setText("播放中");
            editor.state = RecordState.PLAYING;
            editor.voiceRecorder.startPlayback(editor.recordFile, editor.playbackListener);
        } else {
            editor.statusText.setText("点击播放\n" + Math.floor(editor.durationMillis / 100) / 10.0 + "s");
        }
    }

    /**
     * Compares screen coordinates from both the view and the raw event, so a touch that starts on
     * holdToTalkButton can be tested against other views. All four edges count as inside.
     */
    private static boolean isTouchInside(View view, MotionEvent event) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);

        return location[0] <= event.getRawX()
                && event.getRawX() <= location[0] + view.getWidth()
                && location[1] <= event.getRawY()
                && event.getRawY() <= location[1] + view.getHeight();
    }

    private void sendTextInput() {
        if (sender != null) {
            VoiceSendListener listener = sender;
            EditText input = textInput;
        }
    }

    final void stopRecording() {
        if (voiceRecorder != null) {
            voiceRecorder.stopRecording();
        }
    }

    /**
     * Playback is stopped and retryCount cleared only when state is neither RECORDING nor SENDING.
     * The label texts are then reset, the recorder is created lazily, recordFile is cleared so an
     * old file is not reused, and recordCallback is attached.
     */
    static void prepareRecording(MultiEditor editor) {
        if (editor.state != RecordState.RECORDING && editor.state != RecordState.SENDING) {
            editor.stopPlayback();
            if (editor.retryCount > 0 && editor.voiceRecorder != null) {
                editor.voiceRecorder.stopPlayback();
            }
            editor.retryCount = 0;
        }

        editor.previewLabel.setText("移动至此试听");
        editor.statusText.setText("正在录音");
        editor.cancelLabel.setText("移动至此取消");
        editor.previewLabel.setSelected(false);
        editor.cancelLabel.setSelected(false);

        if (editor.voiceRecorder == null) {
            editor.voiceRecorder = new VoiceRecorder(editor.getContext());
        }

        editor.voiceRecorder.beginRecording();
        editor.recordFile = null;
        editor.voiceRecorder.setListener(editor.recordCallback);
    }

    /**
     * When PLAYING, it sets CANCELED first, so the recorder's cancel callback reaches
     * onPlaybackFinished, which hides the panel and sets NONE. In any other state the panel is
     * hidden at once. The PLAYING branch assumes voiceRecorder is non-null.
     */
    final void stopPlayback() {
        if (state == RecordState.PLAYING) {
            state = RecordState.CANCELED;
            voiceRecorder.stopPlayback();
        } else {
            recordPanel.setVisibility(View.GONE);
            state = RecordState.NONE;
        }
    }

    final void sendVoice() {
        if (sender != null) {
            state = RecordState.SENDING;
            VoiceSendListener listener = sender;
            File file = recordFile;
            long duration = durationMillis;
        }
    }

    /**
     * SEND here means the preview label was tapped during playback, so the clip is sent once
     * playback stops. CANCELED closes the panel. Any other state returns to PREVIEW so the clip
     * can be played again.
     */
    static void onPlaybackFinished(MultiEditor editor) {
        editor.statusText.setText("点击播放\n" + Math.floor(editor.durationMillis / 100) / 10.0 + "s");

        if (editor.state == RecordState.SEND) {
            editor.sendVoice();
        } else if (editor.state == RecordState.CANCELED) {
            editor.recordPanel.setVisibility(View.GONE);
            editor.state = RecordState.NONE;
        } else {
            editor.state = RecordState.PREVIEW;
        }
    }

    static void resetRetryCount(MultiEditor editor) {
        editor.retryCount = 0;
    }

    /**
     * The say button hides the text field and shows the close and hold-to-talk buttons; close
     * reverses this. On preview_label, PREVIEW sends, while PLAYING switches to SEND and stops,
     * leaving the send to onPlaybackFinished. On status_text, playback toggles between PREVIEW and
     * PLAYING.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.say_button) {
            inEditMode = true;
            sayButton.setVisibility(View.GONE);
            textInput.setVisibility(View.GONE);
            closeButton.setVisibility(View.VISIBLE);
            holdToTalkButton.setVisibility(View.VISIBLE);
            keyboardButton.setVisibility(View.GONE);
            voiceToggleButton.setVisibility(View.GONE);

            DensityUtil.hideSoftInput(getContext());
        } else if (id == ViewIds.close_button) {
            inEditMode = false;
            sayButton.setVisibility(View.VISIBLE);
            textInput.setVisibility(View.VISIBLE);
            closeButton.setVisibility(View.GONE);
            holdToTalkButton.setVisibility(View.GONE);
            // After closing, the keyboard and voice toggle buttons reappear only when hasPreview
            // or voiceMode is set.
            keyboardButton.setVisibility(hasPreview ? View.VISIBLE : View.GONE);
            voiceToggleButton.setVisibility(voiceMode ? View.VISIBLE : View.GONE);
            if (state == RecordState.PLAYING) {
                stopPlayback();
            }

            recordPanel.setVisibility(View.GONE);
        } else if (id == ViewIds.keyboard_button) {
        } else if (id == ViewIds.voice_toggle_button) {
            sendTextInput();
        } else if (id == ViewIds.preview_label) {
            if (state == RecordState.PREVIEW) {
                sendVoice();
            } else if (state == RecordState.PLAYING) {
                state = RecordState.SEND;
                voiceRecorder.stopPlayback();
            }
        } else if (id == ViewIds.status_text) {
            if (state == RecordState.PREVIEW) {
                statusText.setText("播放中");
                state = RecordState.PLAYING;
                voiceRecorder.startPlayback(recordFile, playbackListener);
            } else if (state == RecordState.PLAYING) {
                state = RecordState.PREVIEW;
                voiceRecorder.stopPlayback();
            }
        } else if (id == ViewIds.cancel_label) {
            stopPlayback();
        }
    }

    /**
     * Aborts any recording, cancels any playback and releases the recorder. It then loops, logging
     * each pass, until the recorder reports neither recording nor playing, and only then drops the
     * reference.
     */
    @Override
    protected void onDetachedFromWindow() {
        if (voiceRecorder != null) {
            if (voiceRecorder.isRecording()) {
                voiceRecorder.abortRecording();
            }

            if (voiceRecorder.isPlaying()) {
                voiceRecorder.cancelPlayback();
            }

            voiceRecorder.release();
            while (voiceRecorder.isRecording() || voiceRecorder.isPlaying()) {
                LogUtils.info("MultiEditor", "waiting for MyVoice stop");
            }

            voiceRecorder = null;
        }

        super.onDetachedFromWindow();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // isInEditMode() is true inside a layout editor, where lookups and listeners are skipped.
        if (!isInEditMode()) {
            sayButton = (Button) findViewById(ViewIds.say_button);
            closeButton = (Button) findViewById(ViewIds.close_button);
            holdToTalkButton = (Button) findViewById(ViewIds.hold_to_talk_button);
            keyboardButton = (Button) findViewById(ViewIds.keyboard_button);
            voiceToggleButton = (Button) findViewById(ViewIds.voice_toggle_button);
            textInput = (EditText) findViewById(ViewIds.text_input);
            recordPanel = findViewById(ViewIds.record_panel);
            previewLabel = (TextView) findViewById(ViewIds.preview_label);
            statusText = (TextView) findViewById(ViewIds.status_text);
            cancelLabel = (TextView) findViewById(ViewIds.cancel_label);
            sayButton.setOnClickListener(this);
            closeButton.setOnClickListener(this);
            keyboardButton.setOnClickListener(this);
            voiceToggleButton.setOnClickListener(this);
            textInput.setOnKeyListener(this);
            holdToTalkButton.setOnTouchListener(this);
            previewLabel.setOnClickListener(this);
            statusText.setOnClickListener(this);
            cancelLabel.setOnClickListener(this);

            // As a whole, the pattern matches only runs of printable ASCII plus DEL, General
            // Punctuation, CJK Symbols and Punctuation, CJK ideographs up to U+9FA5 and Halfwidth
            // and Fullwidth Forms. The * also lets it match the empty string.
            String str = "[\\x20-\\x7f\\u2000-\\u206f\\u3000-\\u303f\\u4e00-\\u9fa5\\uff00-\\uffef]*";
            TextFilterUtils.addInputFilter(textInput, new MatchingCharsInputFilter(str));
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean handled = false;
        // Only ACTION_DOWN of Enter is consumed, so one key press triggers once. Other keys return
        // false and reach the EditText.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            handled = true;
            sendTextInput();
        }

        return handled;
    }

    /**
     * gestureDetector sees every event first so it can detect the long press. Returning true keeps
     * this view receiving the rest of the gesture.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (durationTimer != null) {
                durationTimer.cancel();
                durationTimer = null;
            }

            stopRecording();
            resetButtons();
        } else if (action == 2) {
            previewLabel.setSelected(isTouchInside(previewLabel, event));
            cancelLabel.setSelected(isTouchInside(cancelLabel, event));
        }

        return true;
    }
}
