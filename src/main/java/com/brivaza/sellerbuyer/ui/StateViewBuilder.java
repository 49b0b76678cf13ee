/*
 * Assembles a ViewStateManager from its loading, empty-state and error views. Only the
 * pull-to-refresh view can be supplied from outside; build inflates a default layout for each view
 * still unset.
 */
package com.brivaza.sellerbuyer.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.brivaza.sellerbuyer.LayoutIds;
import com.brivaza.sellerbuyer.ui.activity.view.PullToRefreshView;

public final class StateViewBuilder {
	private View loadingView;
	private View errorView;
	private PullToRefreshView refreshView;

	private Context context;
	private LayoutInflater inflater;

	public StateViewBuilder(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * Inflated views are kept in the fields, so calling build twice hands the same view instances
	 * to both managers.
	 */
	public final ViewStateManager build() {
		if (this.loadingView == null) {
			this.loadingView = this.inflater.inflate(LayoutIds.loadingView, null);
		}
		if (this.refreshView == null) {
			// The refresh layout must have a PullToRefreshView as its root, or this cast fails.
			this.refreshView = ((PullToRefreshView)this.inflater.inflate(LayoutIds.refreshView, null));
		}
		if (this.errorView == null) {
			this.errorView = this.inflater.inflate(LayoutIds.errorView, null);
		}
		return new ViewStateManager(this.context, this.loadingView, this.refreshView, this.errorView);
	}

	public final StateViewBuilder setRefreshView(PullToRefreshView refreshView)
	{
		this.refreshView = refreshView;
		return this;
	}
}
