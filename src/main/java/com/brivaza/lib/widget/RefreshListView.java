package com.brivaza.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.brivaza.sellerbuyer.ui.ListStyle;

/**
 * List whose top can be pulled down to load more (older) items: a RefreshHeader above the first
 * row follows the pull, and releasing past its threshold calls the RefreshListener. stopLoadMore
 * hides the header again.
 */
public class RefreshListView extends ListView {

	private RefreshListener listener;
	private RefreshHeader header;
	private boolean tracking;
	private int startY;

	public RefreshListView(Context context) {
		super(context);
	}

	public RefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Applies the style, adds the pull header and sets the listener. Call before setAdapter. */
	public void setup(ListStyle style, RefreshListener refreshListener) {
		this.listener = refreshListener;
		if (style != null && style.getBackground() != 0) {
			setBackgroundResource(style.getBackground());
		}
		LinearLayout headerLayout = new LinearLayout(getContext());
		headerLayout.setGravity(Gravity.CENTER);
		headerLayout.addView(new ProgressBar(getContext(), null, android.R.attr.progressBarStyleSmall));
		headerLayout.measure(0, 0);
		header = new RefreshHeader() {
		};
		header.listView = this;
		header.headerLayout = headerLayout;
		header.headerHeight = headerLayout.getMeasuredHeight();
		header.pullThreshold = header.headerHeight;
		header.setState(4);
		addHeaderView(headerLayout, null, false);
	}

	/** Called by the header when a pull was released past the threshold. */
	void notifyRefreshing() {
		if (listener != null) {
			listener.loadMoreMessages();
		}
	}

	/** Ends a load started by a pull: the header is hidden. */
	public void stopLoadMore() {
		if (header != null) {
			header.setState(4);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (header != null && header.state != 2) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				tracking = getFirstVisiblePosition() == 0;
				startY = (int) ev.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				if (!tracking && getFirstVisiblePosition() == 0) {
					tracking = true;
					startY = (int) ev.getY();
				}
				if (tracking) {
					header.move(startY, ev);
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (tracking) {
					header.release();
				}
				tracking = false;
				break;
			default:
				break;
			}
		}
		return super.onTouchEvent(ev);
	}
}
