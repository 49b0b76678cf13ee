// Stand-in for Android-PullToRefresh's PullToRefreshListView, with the app's load-more footer calls, written from the app's calls.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {

	public PullToRefreshListView(Context context) {
		super(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView listView = new ListView(context, attrs);
		listView.setId(android.R.id.list);
		// the library puts its loading header inside the list as a header row: rows start at position 1
		listView.addHeaderView(new android.widget.FrameLayout(context), null, false);
		return listView;
	}

	/** The footer row that shows the "load more" text. */
	public final LoadingLayout getLoadMoreView() {
		return footerLayout;
	}

	/** Ends a load-more started by pulling up, like onRefreshComplete. */
	public final void onLoadComplete() {
		onRefreshComplete();
	}
}
