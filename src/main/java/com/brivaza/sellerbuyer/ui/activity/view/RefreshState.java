package com.brivaza.sellerbuyer.ui.activity.view;

/**
 * 刷新/上拉加载状态
 */
public enum RefreshState {

    /** 无 */
    NONE,

    /** 初始化 */
    RESET,

    /** 下拉刷新 */
    PULL_TO_REFRESH,

    /** 松开刷新 */
    RELEASE_TO_REFRESH,

    /** 刷新中 */
    REFRESHING,

    /** @deprecated 加载中 */
    @Deprecated
    LOADING,

    /** 没有更多数据 */
    NO_MORE_DATA
}
