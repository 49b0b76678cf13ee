/*
 * Lists markets under four sort tabs: distance, scope, popularity and price. A tab click sets
 * sortType and sortIndex, slides the indicator, resets pageNo to 1 and calls reloadMarkets.
 * reloadMarkets empties the shown list, shows a loading dialog and queries searchMarket, with the
 * reply going to MarketListResponseCallback. loadMarkets sends the same query to
 * MarketListLoadCallback without clearing the list or showing the dialog. onResume starts the
 * first load while marketInfo is still null.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivaza.buyer.LocationsManager;
import com.brivaza.buyer.R;
import com.brivaza.buyer.api.MarketApi;
import com.brivaza.buyer.model.market.MarketInfo;
import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.buyer.util.SlideAnimator;
import com.brivaza.lib.util.DensityUtil;
import com.brivaza.sellerbuyer.dialog.LoadingDialog;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class MarketListActivity extends BaseActivity implements View.OnClickListener {

    static int marketCount = 0;

    /**
     * Read once in onCreate and sent with every search.
     */
    String coordinates;

    /** 数据加载 LoadingDialog */
    LoadingDialog loadingDialog;

    private RelativeLayout distanceLayout;

    private RelativeLayout scopeLayout;

    private RelativeLayout popularLayout;

    private RelativeLayout priceLayout;

    /** 带滑动动画的 View */
    private View slideView;

    /**
     * Sent as the area with every search; nothing in this class changes it from 0.
     */
    private int areaId = 0;

    private MarketApi marketApi;

    LayoutInflater inflater;
    /** 市场列表 Adapter */
    MarketListAdapter adapter;

    /** 市场信息 */
    MarketInfo marketInfo;

    /** 下拉列表 */
    PullToRefreshListView listView;

    /**
     * Reset to 1 on every sort change, so a new sort always starts from the first page.
     */
    int pageNo = 1;

    /** 排序方式 */
    private int sortType = 1;

    private boolean autoRefresh = true;

    /** 价格排序的方式 false指升序true指降序 */
    private boolean priceDescending = false;

    private boolean showEmpty = true;

    /** 0-附近 1-范围 2-人气 3-价格 */
    private int sortIndex = 0;

    /**
     * Sent as the search keyword; nothing in this class changes it from empty.
     */
    private String keyword = "";
    
    /** 带背景动画的滑动 */
    private SlideAnimator slideHelper;

    /** 重置排序图标 */
    private void resetSortIcons() {
        ((TextView) findViewById(R.id.txtPrice)).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        ((TextView) findViewById(R.id.txtPop)).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        ((TextView) findViewById(R.id.txtScope)).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        ((TextView) findViewById(R.id.txtDistance)).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

    /**
     * Clears the current list in place and notifies the adapter before the request, so stale rows
     * disappear while loading. If marketInfo or its list is null, nothing is cleared.
     */
    final void reloadMarkets() {
        if (marketInfo != null) {
            if (marketInfo.getList() != null) {
                marketInfo.getList().clear();
                adapter.notifyDataSetChanged();
            }
        }
        // Nothing in this method dismisses the dialog.
        loadingDialog.show();
        // 列表的默认排序是附近
        marketApi.searchMarket(areaId, keyword, coordinates, "", pageNo, sortType,
                new MarketListResponseCallback(this));
    }

    /**
     * 获取市场列表
     */
    protected final void loadMarkets() {
        // 列表的默认排序是附近
        marketApi.searchMarket(areaId, keyword, coordinates, "", pageNo, sortType,
                new MarketListLoadCallback(this));
    }




    @Override
    public void onClick(View view) {
        // Sort codes sent to searchMarket: 1 distance, 3 scope, 5 popular, and 7 or 8 for
        // ascending or descending price.
        switch (view.getId()) {
            case R.id.distance:
                // The indicator is made visible on every tab click.
                slideView.setVisibility(View.VISIBLE);
                resetSortIcons();
                sortType = 1;
                slideHelper.slideTo(0);
                sortIndex = 0;
                pageNo = 1;
                reloadMarkets();
                break;
            case R.id.scope:
                slideView.setVisibility(View.VISIBLE);
                resetSortIcons();
                sortType = 3;
                slideHelper.slideTo(1);
                sortIndex = 1;
                pageNo = 1;
                reloadMarkets();
                break;
            case R.id.popular:
                slideView.setVisibility(View.VISIBLE);
                resetSortIcons();
                sortType = 5;
                slideHelper.slideTo(2);
                sortIndex = 2;
                pageNo = 1;
                reloadMarkets();
                break;
            case R.id.price:
                slideView.setVisibility(View.VISIBLE);
                // Reads the price tab's tag, 3, which was set in onCreate.
                int index = Integer.parseInt(priceLayout.getTag().toString());
                // 7: 价格升序, 8: 价格降序
                if (index == sortIndex) {
                    // A repeat tap on the price tab flips the direction: first tap from distance
                    // gives 7 (ascending), the second gives 8, the third gives 7 again.
                    if (sortType == 7) {
                        priceDescending = true;
                        sortType = 8;
                    } else {
                        priceDescending = false;
                        sortType = 7;
                    }
                } else {
                    // Arriving from another tab restores the last price direction rather than
                    // restarting at ascending.
                    if (priceDescending) {
                        sortType = 8;
                    } else {
                        sortType = 7;
                    }
                }
                slideHelper.slideTo(3);
                TextView d_t = (TextView) findViewById(R.id.txtPrice);
                RelativeLayout mLayout = priceLayout;
                boolean descending = priceDescending;

                // Clearing all four icons removes any arrow left on another tab before the price
                // arrow is set.
                resetSortIcons();

                // Every branch below reduces to one rule: tab_down when descending, tab_up
                // otherwise. sortIndex still holds the previous tab here, so the tag check only
                // decides which branch runs.
                int tag = Integer.parseInt(mLayout.getTag().toString());
                Drawable img = null;
                if (!descending && tag == sortIndex) {
                    img = getResources().getDrawable(R.drawable.tab_up);
                    // setCompoundDrawables uses the drawable's own bounds, so they are set to its
                    // minimum size first; without bounds the arrow would not be drawn.
                    img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
                    d_t.setCompoundDrawables(null, null, img, null);
                } else if (descending && tag == sortIndex) {
                    img = getResources().getDrawable(R.drawable.tab_down);
                    img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
                    d_t.setCompoundDrawables(null, null, img, null);
                } else {
                    if (descending) {
                        img = getResources().getDrawable(R.drawable.tab_down);
                        img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
                        d_t.setCompoundDrawables(null, null, img, null);
                    } else {
                        img = getResources().getDrawable(R.drawable.tab_up);
                        img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
                        d_t.setCompoundDrawables(null, null, img, null);
                    }
                }
                // sortIndex is updated only after the icon step, so the comparisons above still
                // see the previously selected tab.
                sortIndex = 3;
                
                pageNo = 1;
                reloadMarkets();
                break;
            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_visit_market);

        inflater = LayoutInflater.from(this);

        coordinates = LocationsManager.getInstance(this).getCoordinateString();

        marketApi = new MarketApi(this);

        getTopBar().setTitle("");

        slideView = findViewById(R.id.slide_view);

        distanceLayout = (RelativeLayout) findViewById(R.id.distance);
        // The tags 0 to 3 equal the sortIndex values of the four tabs; the price tab's tag is read
        // back in onClick.
        distanceLayout.setTag(0);
        distanceLayout.setOnClickListener(this);

        scopeLayout = (RelativeLayout) findViewById(R.id.scope);
        scopeLayout.setTag(1);
        scopeLayout.setOnClickListener(this);

        popularLayout = (RelativeLayout) findViewById(R.id.popular);
        popularLayout.setTag(2);
        popularLayout.setOnClickListener(this);

        priceLayout = (RelativeLayout) findViewById(R.id.price);
        priceLayout.setTag(3);
        priceLayout.setOnClickListener(this);

        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage("");
        // The loading dialog cannot be dismissed by the user while a request is pending.
        loadingDialog.setCancelable(false);

        listView = (PullToRefreshListView) findViewById(R.id.listView);
        // BOTH allows pulling from the top and from the bottom; MarketListRefreshListener handles
        // both.
        listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        listView.getRefreshableView().setLayoutParams(params);

        adapter = new MarketListAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new MarketItemClickListener(this));
        listView.setOnRefreshListener(new MarketListRefreshListener(this));

        // The ListView shows this placeholder when its adapter has no items.
        ViewGroup emptyLayout = (ViewGroup) inflater.inflate(R.layout.shop_empty_view, null);
        ImageView emptyImage = (ImageView) emptyLayout.findViewById(R.id.empty_img);
        emptyImage.setImageResource(R.drawable.icon_empty_market);
        TextView emptyText = (TextView) emptyLayout.findViewById(R.id.txtMessage);
        emptyText.setText("");
        listView.setEmptyView(emptyLayout);

        resetSortIcons();
        
        // The indicator is positioned relative to the distance tab, the default sort, with a 10 dp
        // value converted to pixels.
        slideHelper = new SlideAnimator(distanceLayout, slideView, DensityUtil.dipToPx(this, 10));
    }


    @Override
    protected void onDestroy() {
        marketApi.cancelRequests();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // marketInfo is not assigned in this class, so each resume reloads the list until it is
        // set.
        if (marketInfo == null) {
            reloadMarkets();
        }
        super.onResume();
    }


}
