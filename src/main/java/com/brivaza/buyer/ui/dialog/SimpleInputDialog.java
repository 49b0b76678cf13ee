/*
 * Framed dialog with a title, a tip line, one text field and cancel and confirm buttons. Setters
 * store values and, once the views exist, apply them at once; values set before creation are
 * applied by createView. Confirm closes only when no validator is set or the validator accepts the
 * field, while cancel always closes. Input type and length limit are read only in createView.
 */
package com.brivaza.buyer.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.buyer.R;

import java.util.ArrayList;

/**
 * 输入对话框
 * 
 */
public final class SimpleInputDialog extends FramedDialog {
	
	/**
	 * 输入框
	 */
	EditText inputEdit;

	/**
	 * 标题
	 */
	private CharSequence title = "提示";
	/**
	 * 提示信息
	 */
	private CharSequence tip;
	/**
	 * 输入内容
	 */
	private CharSequence input;
	/**
	 * 提示文字
	 */
	private CharSequence hint;
	/**
	 * 确定按钮文字
	 */
	private CharSequence confirm;
	/**
	 * 取消按钮文字
	 */
	private CharSequence cancel;
	/**
	 * 验证器
	 */
	InputValidator validator;
	/**
	 * 输入类型
	 */
	private int inputType = InputType.TYPE_CLASS_TEXT;
	/**
	 * 最大字数
	 */
	private int maxLength = 0;
	/**
	 * 输入过滤器列表
	 */
	private ArrayList<InputFilter> filters = new ArrayList<InputFilter>();
	/**
	 * 标题
	 */
	private TextView titleView;
	/**
	 * 提示消息
	 */
	private TextView tipView;
	/**
	 * 取消按钮
	 */
	private TextView cancelButton;
	/**
	 * 确定按钮
	 */
	private TextView confirmButton;

	/**
	 * 创建一个对话框
	 * @param context 上下文
	 */
	public SimpleInputDialog(Context context) {
		super(context);
	}

	@SuppressLint("InflateParams")
	@Override
	protected View createView(ViewGroup container) {
		LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(
				R.layout.dialog_simpleinput, null);
		titleView = (TextView) layout.findViewById(R.id.dialog_title_textview);
		// Applies a title stored before creation; the default title shows unless it was cleared to
		// null or empty.
		setTitleText(title);
		tipView = (TextView) layout.findViewById(R.id.dialog_tip_textview);
		setTipText(tip);
		inputEdit = (EditText) layout.findViewById(R.id.dialog_input_edittext);
		inputEdit.setText(input);
		inputEdit.setHint(hint);
		// Stays plain text unless setPasswordMode was called before creation.
		inputEdit.setInputType(inputType);
		// Only after setMaxLength is a 20-character length filter added to the filter list.
		if (maxLength > 0) {
			filters.add(new InputFilter.LengthFilter(maxLength));
		}
		int size = filters.size();
		// Filters are set only when any exist, so otherwise the layout's own filters stay.
		if (size > 0) {
			// The array is sized exactly, so toArray fills it instead of allocating a new one.
			InputFilter[] filterArray = new InputFilter[size];
			filters.toArray(filterArray);
			inputEdit.setFilters(filterArray);
		}
		cancelButton = (TextView) layout.findViewById(R.id.dialog_cancel_button);
		cancelButton.setOnClickListener(new SimpleInputCancelListener(this));
		// Null or empty text keeps the layout's default button label.
		if (cancel != null && cancel.length() > 0) {
			cancelButton.setText(cancel);
		}
		confirmButton = (TextView) layout.findViewById(R.id.dialog_confirm_button);
		confirmButton.setOnClickListener(new SimpleInputConfirmListener(this));
		if (confirm != null && confirm.length() > 0) {
			confirmButton.setText(confirm);
		}
		return layout;
	}

	/**
	 * 设置对话框提示文字
	 * @param hint 提示文字
	 * @return 对话框本身
	 */
	public SimpleInputDialog setHint(CharSequence hint) {
		this.hint = hint;
		// Before creation the view is null and the hint is only stored for createView.
		if (inputEdit != null) {
			inputEdit.setHint(this.hint);
		}
		return this;
	}
	
	/**
	 * 设置密码输入模式
	 * @return 对话框本身
	 */
	public SimpleInputDialog setPasswordMode() {
		// Read only in createView, so it has no effect once the dialog has been created.
		inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
		return this;
	}
	
	/**
	 * 设置验证器
	 * @param validator 验证器对象
	 * @return 对话框本身
	 */
	public SimpleInputDialog setValidator(InputValidator validator) {
		// Consulted on each confirm click; a false result keeps the dialog open.
		this.validator = validator;
		return this;
	}
	
	/**
	 * 设置最大输入长度
	 * @return 对话框本身
	 */
	public SimpleInputDialog setMaxLength() {
		// The limit is fixed at 20 and, like the input type, applies only if set before creation.
		maxLength = 20;
		return this;
	}
	
	/**
	 * 设置对话框标题文字
	 * @param title 标题字符序列
	 * @return 对话框本身
	 */
	public SimpleInputDialog setTitleText(CharSequence title) {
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
	 * @param tip 提示字符序列
	 * @return 对话框本身
	 */
	public SimpleInputDialog setTipText(CharSequence tip) {
		this.tip = tip;
		if (tipView != null) {
			if (this.tip != null && this.tip.length() > 0) {
				tipView.setText(this.tip);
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
	public SimpleInputDialog setConfirmText(CharSequence confirm) {
		this.confirm = confirm;
		if (confirmButton != null) {
			// Unlike createView, this passes null or empty text straight to the button.
			confirmButton.setText(this.confirm);
		}
		return this;
	}
	
	@Override
	public void setTitle(CharSequence title) {
		// Routes the standard Dialog title call to the layout's title view instead of the window
		// title.
		setTitleText(title);
	}
	
}
