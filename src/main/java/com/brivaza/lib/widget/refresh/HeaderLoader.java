package com.brivaza.lib.widget.refresh;

import android.content.Context;
import android.view.View;

/**
 * The view shown above PullRefreshLayout's content while it is pulled down. States: 0 pulled less
 * than the header's height, 1 pulled past it, 2 refreshing, 3 finished.
 */
public interface HeaderLoader {

	View createView(Context context);

	/** How far the header is revealed, as a fraction of its height. */
	void onPull(float progress);

	void onStateChanged(int oldState, int newState);

	void onFinish();

	/** The layout has measured the header's height. */
	void onMeasured();
}
