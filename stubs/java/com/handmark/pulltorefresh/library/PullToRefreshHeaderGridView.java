// Stand-in for the pull-to-refresh wrapper of HeaderGridView that the app adds to Android-PullToRefresh, written from the app's calls.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PullToRefreshHeaderGridView extends PullToRefreshAdapterViewBase<HeaderGridView> {

	public PullToRefreshHeaderGridView(Context context) {
		super(context);
	}

	public PullToRefreshHeaderGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected HeaderGridView createRefreshableView(Context context, AttributeSet attrs) {
		HeaderGridView gridView = new HeaderGridView(context, attrs);
		gridView.setId(View.generateViewId());
		return gridView;
	}
}
