package com.brivaza.lib.widget;

/**
 * 下拉刷新监听器
 */
public interface RefreshListener {

	/** The list was pulled down past its header: load the next (older) page. */
	void loadMoreMessages();
}
