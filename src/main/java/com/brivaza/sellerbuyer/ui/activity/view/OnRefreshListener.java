/*
 * Callback that PullToRefreshView invokes, through a delayed post, once a refresh starts.
 */
package com.brivaza.sellerbuyer.ui.activity.view;

public interface OnRefreshListener {

    void onRefresh();

}
