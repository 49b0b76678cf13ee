/*
 * Builds a confirmation dialog on FramedDialog with a title, a message, and cancel and confirm
 * buttons. Each setter stores its text in a field and also applies it once createView has found
 * the views. createView replays the stored texts, so the setters work before or after the view
 * exists. A click on either button first dismisses the dialog and then tells the listener which
 * button was pressed.
 */
package com.brivaza.buyer.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.buyer.R;

/**
 * 确认对话框: 标题, 提示信息, 取消和确定按钮
 */
public final class ConfirmDialog extends FramedDialog implements View.OnClickListener {

	/**
	 * Default title, used when setTitleText is never called; passing null or an empty text hides
	 * the title view.
	 */
	private CharSequence title = "提示";
	private CharSequence message;
	private CharSequence confirm;
	private CharSequence cancel;
	private TextView titleView;
	private TextView tipView;
	private TextView confirmButton;
	private TextView cancelButton;
	private ConfirmDialogListener listener;

	/**
	 * 创建一个对话框
	 * @param context 上下文
	 */
	public ConfirmDialog(Context context) {
		super(context);
	}

	@SuppressLint("InflateParams")
	@Override
	protected View createView(ViewGroup container) {
		LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(
				R.layout.dialog_confirm, null);
		titleView = (TextView) layout.findViewById(R.id.dialog_title_textview);
		setTitleText(title);
		tipView = (TextView) layout.findViewById(R.id.dialog_tip_textview);
		setMessage(message);
		cancelButton = (TextView) layout.findViewById(R.id.dialog_cancel_button);
		cancelButton.setOnClickListener(this);
		// A null or empty text keeps the label from the layout.
		if (cancel != null && cancel.length() > 0) {
			cancelButton.setText(cancel);
		}
		confirmButton = (TextView) layout.findViewById(R.id.dialog_confirm_button);
		confirmButton.setOnClickListener(this);
		if (confirm != null && confirm.length() > 0) {
			confirmButton.setText(confirm);
		}
		return layout;
	}

	@Override
	public void onClick(View v) {
		dismiss();
		if (listener != null) {
			// Only the two buttons carry this listener, so any view other than the confirm button
			// is the cancel button.
			if (v == confirmButton) {
				listener.onConfirm();
			} else {
				listener.onCancel();
			}
		}
	}

	public ConfirmDialog setListener(ConfirmDialogListener listener) {
		this.listener = listener;
		return this;
	}

	/**
	 * 设置标题, 为空时隐藏标题
	 */
	public ConfirmDialog setTitleText(CharSequence title) {
		this.title = title;
		if (titleView != null) {
			if (this.title != null && this.title.length() > 0) {
				titleView.setText(this.title);
				titleView.setVisibility(View.VISIBLE);
			} else {
				titleView.setVisibility(View.GONE);
			}
		}
		return this;
	}

	/**
	 * 设置提示信息, 为空时隐藏
	 */
	public ConfirmDialog setMessage(CharSequence message) {
		this.message = message;
		if (tipView != null) {
			if (this.message != null && this.message.length() > 0) {
				tipView.setText(this.message);
				tipView.setVisibility(View.VISIBLE);
			} else {
				tipView.setVisibility(View.GONE);
			}
		}
		return this;
	}

	public ConfirmDialog setConfirmText(CharSequence confirm) {
		this.confirm = confirm;
		if (confirmButton != null) {
			// Unlike createView, which keeps the layout's label for null, setting null here clears
			// the button text.
			confirmButton.setText(this.confirm);
		}
		return this;
	}

	public ConfirmDialog setCancelText(CharSequence cancel) {
		this.cancel = cancel;
		if (cancelButton != null) {
			cancelButton.setText(this.cancel);
		}
		return this;
	}

	@Override
	public void setTitle(CharSequence title) {
		setTitleText(title);
	}
}
