/*
 * Footer below the comments: drawing is delegated to a DefaultLoadMoreFooter, and reaching state 2
 * starts the next page.
 */
package com.brivaza.buyer.ui.activity.visitmarket.goodsdetail;

import android.view.View;

import com.brivaza.lib.widget.refresh.DefaultLoadMoreFooter;
import com.brivaza.lib.widget.refresh.FooterLoader;

/**
 * The footer below the comments: a release past it loads the next page.
 */
final class RefreshListener implements FooterLoader {
	final GoodsCommentActivity activity;
	private final DefaultLoadMoreFooter footer;

	RefreshListener(GoodsCommentActivity activity) {
		this.activity = activity;
		this.footer = DefaultLoadMoreFooter.create(activity);
	}

	@Override
	public View createView() {
		return footer.createView();
	}

	@Override
	public void onPull(float progress) {
		footer.onPull(progress);
	}

	@Override
	public void onStateChanged(int newState) {
		// Forwarded first so the footer shows the new state even when no load starts.
		footer.onStateChanged(newState);
		if (newState == 2 && !activity.loading) {
			// Set before loadComments so another state 2 during the request does not start a
			// second one.
			activity.loading = true;
			activity.loadComments();
		}
	}

	@Override
	public void onFinish() {
		footer.onFinish();
	}
}
