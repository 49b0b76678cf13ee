package com.brivaza.buyer.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.buyer.R;

/**
 * 警告消息提示对话框
 * 
 */
public final class AlertMessageDialog extends FramedDialog {

	/**
	 * 标题
	 */
	private CharSequence title = "提示";
	/**
	 * 提示信息
	 */
	private CharSequence message;
	/**
	 * 确定按钮文字
	 */
	private CharSequence confirm;
	/**
	 * 标题
	 */
	private TextView titleView;
	/**
	 * 提示消息
	 */
	private TextView tipView;
	/**
	 * 确定按钮
	 */
	private TextView confirmButton;
	/**
	 * 确认点击的监听器
	 */
	AlertConfirmListener listener;

	/**
	 * 创建一个对话框
	 * @param context 上下文
	 */
	public AlertMessageDialog(Context context) {
		super(context);
	}

	@SuppressLint("InflateParams")
	@Override
	protected View createView(ViewGroup container) {
		// Fields set before creation are applied here through the same setters that update the
		// views afterwards.
		LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(
				R.layout.dialog_alert, null);
		titleView = (TextView) layout.findViewById(R.id.dialog_title_textview);
		// A null or empty title hides the title view, and a later non-empty title sets the text
		// and makes the view visible again.
		setTitleText(title);
		tipView = (TextView) layout.findViewById(R.id.dialog_tip_textview);
		// Follows the same rule as the title: a null or empty message hides the tip view.
		setMessage(message);
		confirmButton = (TextView) layout.findViewById(R.id.dialog_confirm_button);
		confirmButton.setOnClickListener(new AlertConfirmClickListener(this));
		// A null or empty text keeps the label from the layout. setConfirmText after creation sets
		// the text exactly as given.
		if (confirm != null && confirm.length() > 0) {
			confirmButton.setText(confirm);
		}
		return layout;
	}

	/**
	 * 设置监听器
	 * @param listener 监听器
	 * @return 对话框本身
	 */
	public AlertMessageDialog setListener(AlertConfirmListener listener) {
		// Read at click time, so it may be set before or after show.
		this.listener = listener;
		return this;
	}
	
	/**
	 * 设置对话框标题文字
	 * @param title 标题字符序列
	 * @return 对话框本身
	 */
	public AlertMessageDialog setTitleText(CharSequence title) {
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
	 * 设置对话框提示文字
	 * @param message 提示字符序列
	 * @return 对话框本身
	 */
	public AlertMessageDialog setMessage(CharSequence message) {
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
	
	/**
	 * 设置对话框确定按钮文字
	 * @param confirm 按钮字符序列
	 * @return 对话框本身
	 */
	public AlertMessageDialog setConfirmText(CharSequence confirm) {
		this.confirm = confirm;
		if (confirmButton != null) {
			confirmButton.setText(this.confirm);
		}
		return this;
	}
	
	@Override
	public void setTitle(CharSequence title) {
		// Sends Dialog.setTitle to the title view inside the layout; the window title itself is
		// never set.
		setTitleText(title);
	}
	
}
