/*
 * Footer view for the pull-to-refresh layout, made of one centred TextView whose text follows the
 * load-more state. create builds it, and createView makes and stores the view that the state
 * callbacks update.
 */
package com.brivaza.lib.widget.refresh;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * A footer that shows one line of text for the load-more state.
 */
public final class DefaultLoadMoreFooter implements FooterLoader {

	private final Context context;
	private TextView hintView;

	/**
	 * Private, so instances come from create.
	 */
	private DefaultLoadMoreFooter(Context context) {
		this.context = context;
	}

	public static DefaultLoadMoreFooter create(Context context) {
		return new DefaultLoadMoreFooter(context);
	}

	@Override
	public View createView() {
		// onStateChanged and onFinish rely on this field, so createView has to be called first.
		hintView = new TextView(context);
		hintView.setGravity(Gravity.CENTER);
		int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
		hintView.setPadding(0, padding, 0, padding);
		hintView.setText("上拉加载更多");
		return hintView;
	}

	@Override
	public void onPull(float progress) {
	}

	@Override
	public void onStateChanged(int newState) {
		// States 0 to 2 set their own text, and state 3 leaves the current text unchanged.
		switch (newState) {
		case 0:
			hintView.setText("上拉加载更多");
			break;
		case 1:
			hintView.setText("松开加载更多");
			break;
		case 2:
			hintView.setText("正在加载...");
			break;
		default:
			break;
		}
	}

	@Override
	public void onFinish() {
		// Resets the text to the same idle hint as state 0, so the footer is ready for the next
		// pull.
		hintView.setText("上拉加载更多");
	}
}
