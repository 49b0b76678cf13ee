package com.brivaza.lib.widget.refresh;

import android.view.View;

/**
 * The view shown below PullRefreshLayout's content while it is pulled up. States: 0 pulled less
 * than the footer's height, 1 pulled past it, 2 loading, 3 finished.
 */
public interface FooterLoader {

	View createView();

	/** How far the footer is revealed, as a fraction of the header's height. */
	void onPull(float progress);

	void onStateChanged(int newState);

	void onFinish();
}
