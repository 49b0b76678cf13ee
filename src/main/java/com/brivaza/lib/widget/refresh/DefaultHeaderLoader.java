/*
 * Header view for the pull-to-refresh layout, made of one centred TextView whose text follows the
 * pull state. createView builds the view and stores it, and the state callbacks then change its
 * text.
 */
package com.brivaza.lib.widget.refresh;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * A header that shows one line of text for the pull state.
 */
public final class DefaultHeaderLoader implements HeaderLoader {

	private TextView hintView;

	public DefaultHeaderLoader() {
	}

	@Override
	public View createView(Context context) {
		// The other callbacks use this field, so createView must run before them.
		hintView = new TextView(context);
		hintView.setGravity(Gravity.CENTER);
		// Converts 12 dp to pixels, e.g. 24 px at density 2.
		int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
		hintView.setPadding(0, padding, 0, padding);
		hintView.setText("下拉刷新");
		return hintView;
	}

	@Override
	public void onPull(float progress) {
	}

	@Override
	public void onStateChanged(int oldState, int newState) {
		// Only states 0 to 2 change the text; state 3 keeps it, and onFinish sets the finished
		// text.
		switch (newState) {
		case 0:
			hintView.setText("下拉刷新");
			break;
		case 1:
			hintView.setText("松开刷新");
			break;
		case 2:
			hintView.setText("正在刷新...");
			break;
		default:
			break;
		}
	}

	@Override
	public void onFinish() {
		hintView.setText("刷新完成");
	}

	@Override
	public void onMeasured() {
	}
}
