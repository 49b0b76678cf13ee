package com.brivaza.lib.widget;

/**
 * 下拉刷新监听器
 */
public interface RefreshListener {
}
