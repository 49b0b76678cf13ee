/*
 * Abstract base for dialogs anchored to the bottom-left of the screen with a window animation
 * style; subclasses supply the content view through createContentView, which onCreate wraps in a
 * shared frame layout and stretches to nearly the full screen width.
 */
package com.brivaza.buyer.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.brivaza.buyer.R;

/**
 * 底部对话框基类
 * 
 */
public abstract class BottomDialog extends Dialog {

	/**
	 * 创建一个对话框
	 * @param context 上下文
	 */
	public BottomDialog(Context context) {
		super(context, R.style.BaseDialog);
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.gravity = Gravity.BOTTOM | Gravity.LEFT;
		onWindowAttributesChanged(params);
		getWindow().setWindowAnimations(R.style.DialogAnim);
	}

	/**
	 * 创建界面内容组件
	 */
	protected abstract View createContentView();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout layout = (FrameLayout) getLayoutInflater().inflate(R.layout.dialog_base_layout, null);
		View view = createContentView();
		// Minimum width is the display width less 10 pixels, e.g. 1070 on a 1080-pixel screen.
		view.setMinimumWidth(getContext().getResources().getDisplayMetrics().widthPixels - 10);
		layout.addView(view);
		setContentView(layout);
	}
	
}
