/*
 * Switches a screen between four stacked states: content, loading, empty (the pull-to-refresh
 * view) and error. inflateContent or wrapContent must run first, since they set the content view
 * that every show method hides or shows. Each show method ends any pull-to-refresh in progress and
 * leaves exactly one of the four views visible. setRetryListener wires the error view's tap and
 * the pull gesture to the same RetryCallback.
 */
package com.brivaza.sellerbuyer.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.sellerbuyer.ViewIds;
import com.brivaza.sellerbuyer.ui.activity.view.PullToRefreshView;

public final class ViewStateManager {

	private Context context;
	private View loadingView;
	private View contentView;
	private PullToRefreshView refreshView;
	private View errorView;
	private TextView emptyText;
	private TextView errorText;
	private ImageView emptyImage;

	ViewStateManager(Context context,
			View loadingView, PullToRefreshView refreshView,
			View errorView) {
		this.context = context;
		this.loadingView = loadingView;
		this.refreshView = refreshView;
		this.errorView = errorView;
		// The empty text and image are looked up inside the refresh view and the error text inside
		// the error view; any of them is null if its layout lacks the id.
		emptyText = (TextView) this.refreshView
				.findViewById(ViewIds.emptyText);
		errorText = (TextView) this.errorView
				.findViewById(ViewIds.errorText);
		emptyImage = (ImageView) refreshView
				.findViewById(ViewIds.emptyImage);
	}

	public final View inflateContent(int layoutId) {
		contentView = LayoutInflater.from(context).inflate(layoutId, null);
		FrameLayout layout = new FrameLayout(context);
		layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// Children added later are drawn on top, so the state views lie above the content in the
		// FrameLayout.
		layout.addView(contentView);
		layout.addView(loadingView);
		layout.addView(refreshView);
		layout.addView(errorView);
		// A freshly inflated screen starts in the loading state.
		showLoading();
		return layout;
	}

	public final View wrapContent(View view) {
		ViewGroup parent = (ViewGroup) view.getParent();
		int i = -1;
		if (parent != null) {
			// The index is kept so the wrapper takes the view's old place among its siblings; for
			// a view with no parent the wrapper is only returned.
			i = parent.indexOfChild(view);
			parent.removeViewAt(i);
		}
		this.contentView = view;
		FrameLayout layout = new FrameLayout(context);
		layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		layout.addView(this.contentView);
		layout.addView(loadingView);
		layout.addView(refreshView);
		layout.addView(errorView);
		if (parent != null) {
			parent.addView(layout, i);
		}
		// Unlike inflateContent, a wrapped view is shown at once.
		showContent();
		return layout;
	}

	public final void showContent() {
		refreshView.refreshComplete();
		contentView.setVisibility(View.VISIBLE);
		loadingView.setVisibility(View.GONE);
		refreshView.setVisibility(View.GONE);
		errorView.setVisibility(View.GONE);
	}

	public final void setRetryListener(RetryCallback retryCall) {
		errorView.setOnClickListener(new RetryClickListener(this, retryCall));
		refreshView.setRefreshListener(new RefreshListener(this, retryCall));
	}

	public final void showEmpty(String message) {
		// The text is only set when the refresh layout has the empty image; a null message clears
		// it to an empty string.
		if (emptyImage != null) {
			refreshView.refreshComplete();
			if (message != null) {
				emptyText.setText(message);
			} else {
				emptyText.setText("");
			}
		}
		contentView.setVisibility(View.GONE);
		loadingView.setVisibility(View.GONE);
		refreshView.setVisibility(View.VISIBLE);
		errorView.setVisibility(View.GONE);
	}

	public final void showDefaultEmpty() {
		refreshView.refreshComplete();
		showEmpty(null);
	}
	public final View createContentView(int layoutId) {
		return inflateContent(layoutId);
	}

	public final void showLoading() {
		refreshView.refreshComplete();
		contentView.setVisibility(View.GONE);
		loadingView.setVisibility(View.VISIBLE);
		refreshView.setVisibility(View.GONE);
		errorView.setVisibility(View.GONE);
	}

	public final void showError(String message) {
		refreshView.refreshComplete();
		// A null message keeps whatever text the error view had before.
		if (message != null) {
			errorText.setText(message);
		}
		contentView.setVisibility(View.GONE);
		loadingView.setVisibility(View.GONE);
		refreshView.setVisibility(View.GONE);
		errorView.setVisibility(View.VISIBLE);
	}

	public final void showDefaultError() {
		refreshView.refreshComplete();
		showError(null);
	}
}
