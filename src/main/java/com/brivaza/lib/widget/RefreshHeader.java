/*
 * Runs a pull-to-refresh header by changing the top padding of headerLayout. move follows the
 * finger and switches between the pulling and release states, release either collapses the header
 * or starts refreshing, and setState fixes the padding for the refreshing and collapsed states.
 */
package com.brivaza.lib.widget;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 下拉刷新对象.
 */
public abstract class RefreshHeader {
	/**
	 * 状态：0 松开刷新，1 下拉刷新，2 刷新中，4 收起
	 */
	int state;

	/** {@link RefreshHeader} 的高度. */
	int headerHeight;

	/** 触发刷新的下拉距离阈值. */
	int pullThreshold;

	/**
	 * 容纳 {@link #headerView} 的布局实例.
	 */
	LinearLayout headerLayout;

	/** 视图 · */
	private View headerView;

	/** 下拉偏移位移. */
	int paddingOffset;

	RefreshListView listView;

	/** 刷新监听器. */
	private RefreshListener listener;

	/**
	 * 开始刷新
	 */
	final void startRefresh() {
		setState(2);
		listView.notifyRefreshing();
	}

	/**
	 * 设置状态
	 *
	 * @param state
	 * 状态
	 */
	final void setState(int state) {
		this.state = state;
		switch (state) {
		case 2:
			headerLayout.setPadding(0, 0, 0, 0);
			break;
		case 4:
			headerLayout.setPadding(0, -headerHeight, 0, 0);
			break;
		default:
			break;
		}
	}

	/**
	 * 手指松开：未达到阈值时收起，达到阈值时开始刷新
	 */
	void release() {
		paddingOffset = 0;
		if (state == 1) {
			setState(4);
		}
		if (state == 0) {
			startRefresh();
		}
	}

	/**
	 * 手指移动：根据下拉距离切换状态并逐像素更新头部的 padding
	 *
	 * @param startY
	 * 按下时的 Y 坐标
	 * @param event
	 * 触摸事件
	 */
	void move(int startY, MotionEvent event) {
		// The pull is halved before it is compared with the threshold and used as padding, e.g.
		// threshold 60 and a 130 pixel drag give 65, so the state becomes 0 and the top padding 65
		// minus headerHeight.
		int offset = (int) event.getY() - startY;
		if (state == 0) {
			listView.setSelection(0);
			if (offset > 0 && offset / 2 < pullThreshold) {
				setState(1);
			} else if (offset <= 0) {
				setState(4);
			}
		}
		if (state == 1) {
			listView.setSelection(0);
			if (offset / 2 >= pullThreshold) {
				setState(0);
			} else if (offset <= 0) {
				setState(4);
			}
		}
		if (state == 4 && offset > 0) {
			setState(1);
		}
		if (state == 1 || state == 0) {
			// Steps paddingOffset one pixel at a time toward offset and sets the padding at each
			// step. In state 2 nothing in move changes the header.
			while (paddingOffset > offset) {
				paddingOffset--;
				headerLayout.setPadding(0, paddingOffset / 2 - headerHeight, 0, 0);
			}
			while (paddingOffset < offset) {
				paddingOffset++;
				headerLayout.setPadding(0, paddingOffset / 2 - headerHeight, 0, 0);
			}
		}
	}
}
