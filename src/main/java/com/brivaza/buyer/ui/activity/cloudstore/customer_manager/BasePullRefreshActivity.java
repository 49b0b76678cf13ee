/*
 * Base class for screens with a paged pull-to-refresh list. onCreate sets the list layout, allows
 * pulling from both ends, sends refresh gestures to RefreshListener and then loads page 1 through
 * loadPage. pageNo, items and hasMore are public paging state shared by subclasses and the
 * listener.
 */
package com.brivaza.buyer.ui.activity.cloudstore.customer_manager;

import android.os.Bundle;

import com.brivaza.buyer.R;
import com.brivaza.buyer.ui.activity.cloudstore.CloudBaseActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 合并下拉刷新和上拉加载的基类
 */
public class BasePullRefreshActivity<T> extends CloudBaseActivity {

    public PullToRefreshListView listView;
    public int pageNo = 1;
    public List<T> items = new ArrayList<T>();
    public boolean hasMore = true;


    /**
     * Does nothing here; subclasses override it to fetch the given page.
     */
    protected void loadPage(final int  pageNo){}
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_baselistview);
        listView = (PullToRefreshListView)findViewById(R.id.fragment_myattention_listview);
        // 刷新实现
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        // getLoadingLayoutProxy(false, true) affects only the bottom loading layout, so these
        // labels are shown when pulling up for more.
        listView.getLoadingLayoutProxy(false, true).setPullLabel("上拉显示更多商品");
        listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        listView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开显示更多商品");
        listView.setOnRefreshListener(new RefreshListener(this));
        // This runs inside super.onCreate, so a subclass override runs before any code after
        // super.onCreate in the subclass's own onCreate.
        loadPage(pageNo);
    }
}
