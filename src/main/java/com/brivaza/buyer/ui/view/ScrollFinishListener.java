/*
 * A single callback with no arguments, so the caller learns only that sliding finished.
 */
package com.brivaza.buyer.ui.view;

/**
 * SildingFinishLayout 滑动关闭完成的监听
 */
public interface ScrollFinishListener {

    void onSlidingFinish();
}
