/*
 * Abstract base for framed dialogs: onCreate inflates a shared frame layout, asks the subclass for
 * its content through createView with that layout as container, adds the result and sets the frame
 * as the content view. The byte-argument constructor additionally anchors the window at the
 * bottom-left, offset 5 pixels, sets a window animation and widens the content.
 */
package com.brivaza.buyer.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.brivaza.buyer.R;

/**
 * 带外框的对话框基类
 * 
 */
public abstract class FramedDialog extends Dialog {
	
	/**
	 * 是否充满屏幕宽度
	 */
	private boolean fillWidth = false;

	/**
	 * 创建一个对话框
	 * @param context 上下文
	 */
	public FramedDialog(Context context) {
		super(context, R.style.Dialog);
	}
	
	/**
	 * 创建一个位于屏幕底端的对话框
	 * @param context 上下文
	 * @param position 仅用于区分构造方法
	 */
	public FramedDialog(Context context, byte position) {
		super(context, R.style.Dialog);
		fillWidth = true;
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.gravity = Gravity.BOTTOM | Gravity.LEFT;
		params.y = 5;
		params.x = 5;
		onWindowAttributesChanged(params);
		getWindow().setWindowAnimations(R.style.DialogAnim);
	}

	/**
	 * 创建界面内容组件
	 * @param container 容器
	 */
	protected abstract View createView(ViewGroup container);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout layout = (FrameLayout) getLayoutInflater().inflate(R.layout.dialog_layout, null);
		View view = createView(layout);
		if (fillWidth) {
			// Only bottom-anchored dialogs get this minimum width, the display width minus 10,
			// e.g. 710 on a 720-pixel display.
			view.setMinimumWidth(getContext().getResources().getDisplayMetrics().widthPixels - 10);
		}
		layout.addView(view);
		setContentView(layout);
	}
}
