// Stand-in for Android-PullToRefresh's loading layout: the header/footer row that shows the pull, release and refreshing labels.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * This stub is a concrete row with only a small spinner and text, unlike the library's abstract
 * loading layout, whose subclasses draw a rotating or flipping pull image.
 */
public class LoadingLayout extends LinearLayout implements ILoadingLayout {

	private final ProgressBar progress;
	private final TextView labelText;
	private final TextView subText;
	private CharSequence pullLabel;
	private CharSequence refreshingLabel;
	private CharSequence releaseLabel;

	LoadingLayout(Context context, boolean atStart) {
		super(context);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
		int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
		setPadding(padding, padding, padding, padding);
		progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		addView(progress);
		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(VERTICAL);
		texts.setGravity(Gravity.CENTER_HORIZONTAL);
		labelText = new TextView(context);
		subText = new TextView(context);
		subText.setVisibility(View.GONE);
		texts.addView(labelText);
		texts.addView(subText);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.leftMargin = padding;
		addView(texts, params);
		// The stub fixes these labels as Chinese strings, where the library reads them from its
		// string resources.
		pullLabel = atStart ? "下拉刷新" : "上拉加载更多";
		releaseLabel = atStart ? "松开刷新" : "松开加载更多";
		refreshingLabel = "正在加载...";
		reset();
	}

	/** Shown while the user drags: the release label once the pull is far enough. */
	final void pulling(boolean farEnough) {
		progress.setVisibility(View.GONE);
		labelText.setText(farEnough ? releaseLabel : pullLabel);
		setVisibility(View.VISIBLE);
	}

	final void refreshing() {
		progress.setVisibility(View.VISIBLE);
		labelText.setText(refreshingLabel);
		setVisibility(View.VISIBLE);
	}

	final void reset() {
		progress.setVisibility(View.GONE);
		labelText.setText(pullLabel);
		setVisibility(View.GONE);
	}

	/** The footer's "load more" text, shown at once. */
	public final void setLoadMoreText(CharSequence text) {
		pullLabel = text;
		labelText.setText(text);
	}

	@Override
	public final void setLastUpdatedLabel(CharSequence label) {
		subText.setText(label);
		subText.setVisibility(TextUtils.isEmpty(label) ? View.GONE : View.VISIBLE);
	}

	@Override
	public final void setPullLabel(CharSequence pullLabel) {
		this.pullLabel = pullLabel;
		if (progress.getVisibility() != View.VISIBLE) {
			labelText.setText(pullLabel);
		}
	}

	@Override
	public final void setRefreshingLabel(CharSequence refreshingLabel) {
		this.refreshingLabel = refreshingLabel;
		if (progress.getVisibility() == View.VISIBLE) {
			labelText.setText(refreshingLabel);
		}
	}

	@Override
	public final void setReleaseLabel(CharSequence releaseLabel) {
		this.releaseLabel = releaseLabel;
	}
}
