/*
 * Adapter contract whose accessors take no position argument, covering item, id, view, type, extra
 * data and an empty view.
 */
package com.brivaza.sellerbuyer.ui.adapter;

import android.view.View;

public abstract interface ListAdapter2 {
	public abstract int getCount();

	public abstract Object getItem();

	public abstract long getItemId();

	public abstract View getView();

	public abstract int getItemType();

	public abstract Object getExtra();

	public abstract long getExtraId();

	public abstract View getEmptyView();
}
