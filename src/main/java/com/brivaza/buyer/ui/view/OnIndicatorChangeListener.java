package com.brivaza.buyer.ui.view;

import android.view.View;

/**
 * ViewPagerIndicator 选中条目切换的监听
 * @param <T> 条目类型
 */
public interface OnIndicatorChangeListener<T extends View> {

    /**
     * @param from 原来选中的条目
     * @param to 新选中的条目
     */
    void onItemChanged(T from, T to);
}
