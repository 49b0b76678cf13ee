/*
 * Framed dialog with cancel and submit buttons that each dismiss it and forward to the listener
 * given by setListener. The click handlers read the listener field at click time, so it may be set
 * before or after the dialog is shown; while it is null, neither button closes the dialog.
 */
package com.brivaza.buyer.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.brivaza.buyer.R;

/**
 * 添加购物车成功后的对话框
 * 
 */
public final class AddShopCarSuccessDialog extends FramedDialog {

	/**
	 * 布局
	 */
	private LinearLayout layout;
	/**
	 * 监听器
	 */
	AddShopCarListener listener;

	/**
	 * 创建一个对话框
	 * 
	 * @param context
	 *            上下文
	 */
	public AddShopCarSuccessDialog(Context context) {
		super(context);
	}

	@Override
	protected View createView(ViewGroup container) {
		layout = (LinearLayout) getLayoutInflater().inflate(
				R.layout.dialog_add_shop_car_success_layout, null);
		layout.findViewById(R.id.edit_cancel_textview).setOnClickListener(
				new AddShopCarCancelListener(this));
		layout.findViewById(R.id.edit_submit_textview).setOnClickListener(
				new AddShopCarSubmitListener(this));
		return layout;
	}

	/**
	 * 设置监听器
	 * 
	 * @param listener
	 *            监听器
	 */
	public void setListener(AddShopCarListener listener) {
		this.listener = listener;
	}

}
