// Stand-in for Android-PullToRefresh's PullToRefreshBase: wraps a refreshable view between a pull header and footer, written from the app's calls.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * The header and footer are only shown and hidden by visibility in this stub, and the content
 * never moves with the finger, unlike the library, which slides them into view by scrolling the
 * whole widget.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public enum Mode {
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

		boolean permitsPullFromStart() {
			return this == PULL_FROM_START || this == BOTH;
		}

		boolean permitsPullFromEnd() {
			return this == PULL_FROM_END || this == BOTH;
		}
	}

	public enum Orientation {
		VERTICAL, HORIZONTAL
	}

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	/** How far (in dp, after halving the finger's travel) a pull must go before release refreshes. */
	private static final int PULL_THRESHOLD_DP = 40;

	T refreshableView;
	/** Holds the refreshable view, and an empty view set on a list. */
	FrameLayout refreshableViewWrapper;
	LoadingLayout headerLayout;
	LoadingLayout footerLayout;
	private Mode mode;
	private boolean refreshing;
	private OnRefreshListener<T> onRefreshListener;
	private OnRefreshListener2<T> onRefreshListener2;
	private boolean beingDragged;
	private boolean pullFromStart;
	private float initialMotion;
	private float pullDistance;
	private int touchSlop;

	public PullToRefreshBase(Context context) {
		super(context);
		init(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	/** Builds the layout: header, the refreshable view, footer. Subclasses may prepare state first. */
	protected void init(Context context, AttributeSet attrs) {
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		setOrientation(getPullToRefreshScrollDirection() == Orientation.HORIZONTAL ? HORIZONTAL : VERTICAL);
		refreshableView = createRefreshableView(context, attrs);
		headerLayout = new LoadingLayout(context, true);
		footerLayout = new LoadingLayout(context, false);
		super.addView(headerLayout, -1, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		LinearLayout.LayoutParams params = getOrientation() == VERTICAL
				? new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f)
				: new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
		refreshableViewWrapper = new FrameLayout(context);
		refreshableViewWrapper.addView(refreshableView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		super.addView(refreshableViewWrapper, -1, params);
		super.addView(footerLayout, -1, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		mode = Mode.PULL_FROM_START;
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	protected abstract boolean isReadyForPullStart();

	protected abstract boolean isReadyForPullEnd();

	public abstract Orientation getPullToRefreshScrollDirection();

	/** Children declared inside this view in a layout file go into the refreshable view, as the library does. */
	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		if (refreshableView instanceof ViewGroup) {
			((ViewGroup) refreshableView).addView(child, index, params);
		} else {
			// A child of a refreshable view that is not a ViewGroup is added to this wrapper in
			// the stub, unlike the library, which throws UnsupportedOperationException.
			super.addView(child, index, params);
		}
	}

	public final T getRefreshableView() {
		return refreshableView;
	}

	public final void setMode(Mode mode) {
		this.mode = mode;
	}

	public final void setOnRefreshListener(OnRefreshListener<T> listener) {
		onRefreshListener = listener;
		onRefreshListener2 = null;
	}

	public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
		onRefreshListener2 = listener;
		onRefreshListener = null;
	}

	public final ILoadingLayout getLoadingLayoutProxy() {
		return getLoadingLayoutProxy(true, true);
	}

	public final ILoadingLayout getLoadingLayoutProxy(final boolean includeStart, final boolean includeEnd) {
		return new ILoadingLayout() {
			@Override
			public void setLastUpdatedLabel(CharSequence label) {
				if (includeStart) headerLayout.setLastUpdatedLabel(label);
				if (includeEnd) footerLayout.setLastUpdatedLabel(label);
			}

			@Override
			public void setPullLabel(CharSequence pullLabel) {
				if (includeStart) headerLayout.setPullLabel(pullLabel);
				if (includeEnd) footerLayout.setPullLabel(pullLabel);
			}

			@Override
			public void setRefreshingLabel(CharSequence refreshingLabel) {
				if (includeStart) headerLayout.setRefreshingLabel(refreshingLabel);
				if (includeEnd) footerLayout.setRefreshingLabel(refreshingLabel);
			}

			@Override
			public void setReleaseLabel(CharSequence releaseLabel) {
				if (includeStart) headerLayout.setReleaseLabel(releaseLabel);
				if (includeEnd) footerLayout.setReleaseLabel(releaseLabel);
			}
		};
	}

	/** Starts a refresh from the start as if the user had pulled; the listener is called on the next pass of the UI loop. */
	public final void setRefreshing() {
		if (!refreshing) {
			startRefreshing(mode != Mode.PULL_FROM_END);
		}
	}

	public final void onRefreshComplete() {
		if (refreshing) {
			refreshing = false;
			headerLayout.reset();
			footerLayout.reset();
		}
	}

	void startRefreshing(boolean fromStart) {
		refreshing = true;
		pullFromStart = fromStart;
		(fromStart ? headerLayout : footerLayout).refreshing();
		(fromStart ? footerLayout : headerLayout).reset();
		post(new Runnable() {
			@Override
			public void run() {
				callRefreshListener();
			}
		});
	}

	private void callRefreshListener() {
		if (onRefreshListener != null) {
			onRefreshListener.onRefresh(this);
		} else if (onRefreshListener2 != null) {
			if (pullFromStart) {
				onRefreshListener2.onPullDownToRefresh(this);
			} else {
				onRefreshListener2.onPullUpToRefresh(this);
			}
		}
	}

	private float motionOf(MotionEvent event) {
		return getOrientation() == VERTICAL ? event.getY() : event.getX();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (mode == Mode.DISABLED || refreshing) {
			return false;
		}
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				initialMotion = motionOf(event);
				beingDragged = false;
				break;
			case MotionEvent.ACTION_MOVE:
				float diff = motionOf(event) - initialMotion;
				if (!beingDragged && Math.abs(diff) > touchSlop) {
					if (diff > 0 && mode.permitsPullFromStart() && isReadyForPullStart()) {
						beingDragged = true;
						pullFromStart = true;
					} else if (diff < 0 && mode.permitsPullFromEnd() && isReadyForPullEnd()) {
						beingDragged = true;
						pullFromStart = false;
					}
				}
				break;
			default:
				beingDragged = false;
				break;
		}
		return beingDragged;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!beingDragged) {
			return false;
		}
		// The halved pull is compared with a fixed 40 dp here, unlike the library, which compares
		// it with the size of the loading layout.
		float threshold = PULL_THRESHOLD_DP * getResources().getDisplayMetrics().density;
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_MOVE:
				pullDistance = Math.abs(motionOf(event) - initialMotion) / 2f;
				(pullFromStart ? headerLayout : footerLayout).pulling(pullDistance >= threshold);
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				beingDragged = false;
				if (event.getActionMasked() == MotionEvent.ACTION_UP && pullDistance >= threshold) {
					startRefreshing(pullFromStart);
				} else {
					headerLayout.reset();
					footerLayout.reset();
				}
				pullDistance = 0;
				return true;
			default:
				return true;
		}
	}
}
