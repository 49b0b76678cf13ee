/*
 * Layout callback that makes a view square by setting its layout height to its laid-out width;
 * DynamicListAdapter attaches one to each goods image cell.
 */
package com.brivaza.buyer.ui.dynamic;

import android.view.View;

import com.brivaza.lib.util.OneShotLayoutListener;

final class SquareLayoutListener extends OneShotLayoutListener {
	final DynamicListAdapter adapter;

	SquareLayoutListener(DynamicListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final boolean onLayoutReady(View v) {
		int height = v.getWidth();
		v.getLayoutParams().height = height;
		v.setLayoutParams(v.getLayoutParams());
		return true;
	}
}
