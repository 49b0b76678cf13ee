/*
 * Combines a text box, a send button, an emoji picker and an extra-options panel into one chat
 * input bar. initView inflates the layout and sends the button clicks to this view. This view is
 * also the emoji picker's TextInputListener, so emoji taps come back through onInsertText and
 * onClearInput and edit the box at the cursor. Clicks on the emoji or more buttons hide the soft
 * keyboard and post a toggle task 200 ms later. A send click passes the trimmed text to the
 * listener set by setOnSendListener and then empties the box.
 */
package com.brivaza.sellerbuyer.ui.activity.view;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brivaza.lib.util.DensityUtil;
import com.brivaza.sellerbuyer.DrawableIds;
import com.brivaza.sellerbuyer.LayoutIds;
import com.brivaza.sellerbuyer.ViewIds;
import com.brivaza.sellerbuyer.util.ExpressionUtils;

public class ChatContentView extends LinearLayout implements View.OnClickListener, TextInputListener {
	LinearLayout emojiContainer;
	EditText inputText;
	Button sendButton;
	Button toolButton;
	boolean emojiEnabled = true;
	private ImageView emojiButton;
	/**
	 * Field initializers run after the LinearLayout constructor and before initView, so
	 * getContext() is already set when the emoji view and bottom panel are built here.
	 */
	EmojiView emojiView = new EmojiView(getContext());
	ChatInputPanelView bottomPanel = (new ChatInputPanelView(getContext()));
	private Handler handler = new Handler();
	boolean panelEnabled = true;
	public ChatContentView(Context context) {
		super(context);
		initView(context);
	}
	public ChatContentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	private void initView(Context context) {
		LayoutInflater.from(context).inflate(LayoutIds.chatContentView, this);
		emojiButton = (ImageView) findViewById(ViewIds.emojiButton);
		sendButton = (Button) findViewById(ViewIds.sendButton);
		toolButton = (Button) findViewById(ViewIds.toolButton);
		sendButton.setOnClickListener(this);
		emojiButton.setOnClickListener(this);
		emojiView.setOnEmojiClickListener(this);
		emojiContainer = (LinearLayout) findViewById(ViewIds.emojiContainer);
		// emojiEnabled still holds its initial true at this point, so the container starts hidden.
		if (emojiEnabled) {
			emojiContainer.setVisibility(View.GONE);
		}

		inputText = (EditText) findViewById(ViewIds.inputText);
		// The space is set before the watcher is attached, so this initial text never reaches
		// ChatContentTextWatcher.
		inputText.setText(" ");
		inputText.addTextChangedListener(new ChatContentTextWatcher(this));
		inputText.setOnClickListener(new ChatCloseClickListener(this));

		setSendButtonBackground();

		moreButton = (ImageView) findViewById(ViewIds.moreButton);
		moreButton.setOnClickListener(this);

	}

	private ImageView moreButton;
	private OnTextConfirmedListener sendListener;

	void setSendButtonBackground() {
			sendButton.setBackgroundResource(DrawableIds.chatSendButtonBackground);
	}

	/**
	 * 文本发送回调接口
	 */
	public final void setOnSendListener(OnTextConfirmedListener listener) {
		this.sendListener = listener;
	}

	/**设置更多底栏的监听器
	 */
	public final void setPanelListener(ChatPanelListener listener) {
		bottomPanel.setListener(listener);
	}

	@Override
	public final void onInsertText(String text) {
		// Replaces the selected range with the built expression text. With no selection, start
		// equals end, so the text is inserted at the cursor. Tokens arrive from EmojiView as an
		// asset file name in braces.
		Editable editable = inputText.getText();
		editable.replace(inputText.getSelectionStart(), inputText.getSelectionEnd(),
				ExpressionUtils.buildExpressionText(getContext(), text));
	}

	public final void setBottomVisible(boolean visible) {
		// The id is looked up inside the bottom panel, not this view's layout. If the panel has no
		// such view, the result is null and the next line throws.
		View view = bottomPanel.findViewById(ViewIds.panelOptionItem);
		view.setVisibility( visible ? View.VISIBLE : View.GONE);
	}

	public final boolean isEmojiEnabled() {
		return emojiEnabled;
	}

	public final void disableEmoji() {
		emojiEnabled = false;
	}

	@Override
	public final void onClearInput() {
		Editable editable = inputText.getText();
		// Called when the emoji picker's delete image is tapped. It removes the expression before
		// the cursor through ExpressionUtils.
		ExpressionUtils.deleteExpressionBeforeCursor(editable);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == ViewIds.emojiButton) {
			DensityUtil.hideSoftInput(getContext());
			// Both toggle paths clear emojiEnabled before posting. The toggle runs 200 ms after
			// the soft-input hide request.
			emojiEnabled = false;
			Runnable task = new ToggleEmojiRunnable(this);
			handler.postDelayed(task, 200);
		} else if (v.getId() == ViewIds.moreButton) {
			DensityUtil.hideSoftInput(getContext());
			emojiEnabled = false;
			Runnable task = new TogglePanelRunnable(this);
			handler.postDelayed(task, 200);
		} else if (v.getId() == ViewIds.sendButton){
			DensityUtil.hideSoftInput(getContext());
			// Whitespace-only input arrives as an empty string, and the listener is still called
			// with it. The box is emptied whether or not a listener is set.
			String text = inputText.getText().toString().trim();
			if (sendListener != null) {
				sendListener.onTextConfirmed(text);
			}
			inputText.setText("");
			setSendButtonBackground();
		}
	}
}
