package com.brivaza.lib.widget;

/**
 * 加载更多监听器
 */
public interface LoadMoreListener {
}
