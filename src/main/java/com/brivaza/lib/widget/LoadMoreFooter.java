/*
 * Keeps a footer's load state, listener and view. loadMore sets state to 1 and shows the footer
 * only when the caller is not loading and state is not already 1.
 */
package com.brivaza.lib.widget;

import android.view.View;

import com.brivaza.lib.util.LogUtils;

/**
 * 加载更多脚类
 */
public abstract class LoadMoreFooter {
	/** 状态，1 为加载中 */
	int state;

	/** 加载更多监听器 */
	LoadMoreListener listener;

	/** 底部视图 */
	View footerView;

	/**
	 * 未在加载时进入加载更多状态并显示底部视图
	 *
	 * @param loading
	 * 是否正在加载
	 */
	void loadMore(boolean loading) {
		LogUtils.debug("RefreshMore", "loadMore:" + loading);
		if (!loading && state != 1) {
			state = 1;
			footerView.setVisibility(View.VISIBLE);
		}
	}
}
