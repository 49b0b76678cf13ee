/*
 * Framed dialog showing a title and content text in the progress layout. The setters only store
 * strings and createView copies them into the views, so they must be called before the dialog is
 * first created; later calls change nothing on screen.
 */
package com.brivaza.buyer.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivaza.buyer.R;

/**
 * 带提示文字的对话框
 * 
 */
public final class MessageDialog extends FramedDialog {

	/**
	 * 标题文字
	 */
	private String title;
	/**
	 * 内容文字
	 */
	private String content;
	/**
	 * 标题组件
	 */
	private TextView titleView;
	/**
	 * 内容组件
	 */
	private TextView contentView;

	/**
	 * 创建一个对话框
	 * @param context 上下文
	 */
	public MessageDialog(Context context) {
		super(context);
	}

	@Override
	protected View createView(ViewGroup container) {
		View view = getLayoutInflater().inflate(R.layout.dialog_progress,
				container, false);
		titleView = (TextView) view.findViewById(R.id.dialog_msg_title);
		// A null title or content leaves the layout's own text in place.
		if (title != null) {
			titleView.setText(title);
		}
		contentView = (TextView) view.findViewById(R.id.dialog_msg_content);
		if (content != null) {
			contentView.setText(content);
		}
		return view;
	}

	/**
	 * 设置对话框的标题
	 * 
	 * @param title
	 *            标题文字
	 */
	public void setTitleText(String title) {
		this.title = title;
	}

	/**
	 * 设置对话框的内容
	 * 
	 * @param content
	 *            内容文字
	 */
	public void setContentText(String content) {
		this.content = content;
	}

}
