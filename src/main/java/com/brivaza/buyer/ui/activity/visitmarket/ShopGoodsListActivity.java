/*
 * Shows a store's goods, optionally filtered by a search keyword and type, in a pull-to-refresh
 * grid that switches between two columns and one column, with sort tabs over it. Intent extras are
 * read in onCreate and again in onNewIntent; they set the store id, keyword, search type, goods
 * count and sortOrder. A sort-tab click updates every tab's state and the shared sortOrder.
 * applySortMode then gives both adapters the matching display mode, and loadGoods requests page
 * one. Paging depends on isLoading, isEnd and pageIndex, which the listener and callback objects
 * built here share; finishLoading clears isLoading.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.api.GoodsApi;
import com.brivaza.buyer.model.market.Goods;
import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.buyer.ui.goods.adapter.ShopGoodsListAdapter;
import com.brivaza.buyer.util.SlideAnimator;
import com.brivaza.lib.inject.ViewInject;
import com.brivaza.lib.util.ViewUtils;
import com.brivaza.sellerbuyer.dialog.LoadingDialog;
import com.brivaza.sellerbuyer.ui.activity.ActionBarHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;

/**
 * 店内搜索结果列表
 */
public class ShopGoodsListActivity extends BaseActivity implements OnClickListener {

    //商品展示类型
    public static int MODE_DEFAULT = 0;
    /**
     * applySortMode passes one of these to both adapters: TIME for time sorts, SALES for sales
     * sorts, and DEFAULT for the default and price sorts.
     */
    public static int MODE_TIME = 1;
    public static int MODE_SALES = 2;

    /**
     * The column count set on this view, 2 or 1, goes with the adapter it holds; onClick switches
     * the two together.
     */
    @ViewInject(viewId = R.id.goodslist_gridview)
    PullToRefreshGridView mGridView;
    @ViewInject(viewId = R.id.goodslist_mode_imageview)
    private ImageView mModeView;
    private GoodsApi goodsApi;
    private ShopGoodsListAdapter listAdapter;
    private ShopGoodsListAdapter gridAdapter;
    /**
     * Whichever of the two adapters is on the grid; it starts as listAdapter with two columns.
     */
    ShopGoodsListAdapter currentAdapter;
    private SlideAnimator tabSwitcher;
    /**
     * List order must match the tabs' on-screen order, because onSortTabClicked passes a tab's
     * index to tabSwitcher.slideTo.
     */
    ArrayList<SortTab> sortTabs;
    LoadingDialog loadingDialog;
    private RelativeLayout searchLayout ;
    private TextView searchButton;

    ImageView scrollToTopView;
    /**
     * Both adapters wrap this same list, so switching layout shows the loaded goods without a new
     * request, and openGoodsDetail indexes into it by position.
     */
    ArrayList<Goods> goodsList = new ArrayList<Goods>();
    private String searchKeyword;
    private int storeId;
    private int searchType = 0;
    boolean isLoading = false;
    boolean isEnd = false;
    private int goodsCount;
    /**
     * loadGoods sends its key and descending flag with every request; readIntentExtras falls back
     * to DEFAULT when the intent has no sort extra.
     */
    SortOrder sortOrder;
    boolean searchOnStart;
    /**
     * Set to 1 by every refresh in loadGoods and sent as the page number.
     */
    int pageIndex;

    /**
     * 当前列表展示方式
     */
    private int currentSortMode = MODE_DEFAULT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntentExtras(getIntent());
        goodsApi = new GoodsApi(this);
        setContentView(R.layout.activity_shop_goods_list);

        // The search bar replaces the action bar title; its text shows the current keyword, here
        // and again after each new intent.
        View v = getLayoutInflater().inflate(R.layout.search_bar_shop_goodlist, null);
        ActionBarHelper actionbar = getTopBar();
        actionbar.setLeftVisible(true);
        actionbar.setTitleView(v);

       TextView sortView = new TextView(this);
        sortView.setText("分类");
        sortView.setTextAppearance(this, R.style.TopBar_Menu);
        sortView.setGravity(Gravity.CENTER);
        sortView.setTextColor(Color.parseColor("#333333"));
        sortView.setTextSize(17);
        actionbar.setRightView(sortView);
        sortView.setOnClickListener(new GoodsListRetryListener(this));


        // A tap on the search area reaches onClick, which opens ShopSearchListActivity for the
        // same store.
        searchLayout = (RelativeLayout)v.findViewById(R.id.search_type_layout_view);
        searchButton = (TextView)v.findViewById(R.id.home_title_city_select_btn);
        searchLayout.setOnClickListener(this);
        searchButton.setText(searchKeyword);



        // loadGoods shows this dialog only for a refresh that is not an append.
        loadingDialog = LoadingDialog.newDialog(this, null, getString(R.string.general_wait));
        sortTabs = new ArrayList<SortTab>();
        // Each tab gets two orders. When both are the same, the tab has one direction only; the
        // price tab alternates between PRICE_DESC and PRICE_ASC.
        sortTabs.add(new SortTab(this, R.id.goodslist_tab_default_textview, SortOrder.DEFAULT, SortOrder.DEFAULT));
        sortTabs.add(new SortTab(this, R.id.goodslist_tab_time_textview, SortOrder.TIME_DESC, SortOrder.TIME_DESC));
        sortTabs.add(new SortTab(this, R.id.goodslist_tab_sale_textview, SortOrder.SALES_DESC, SortOrder.SALES_DESC));
        sortTabs.add(new SortTab(this, R.id.goodslist_tab_price_textview, SortOrder.PRICE_DESC, SortOrder.PRICE_ASC));

        // The first label's parent is the tab bar, and the indicator line slides under it.
        ViewGroup parentTabBar = (ViewGroup) sortTabs.get(0).label.getParent();
        View indicatiorLine = findViewById(R.id.goodslist_tab_line_view);
        tabSwitcher = new SlideAnimator(parentTabBar, indicatiorLine, 0);
        tabSwitcher.enableSpacing();

        // The button starts hidden; a click on it jumps the grid to its first item.
        scrollToTopView = (ImageView) findViewById(R.id.scroll_to_top);
        scrollToTopView.setOnClickListener(this);
        scrollToTopView.setVisibility(View.GONE);
        mModeView.setOnClickListener(this);

        listAdapter = new ShopGoodsListAdapter(goodsList, true);
        gridAdapter = new ShopGoodsListAdapter(goodsList, false);
        currentAdapter = listAdapter;

        // In BOTH mode, a pull from either the top or the bottom reaches GoodsListPullListener.
        mGridView.setMode(PullToRefreshBase.Mode.BOTH);
        // This runs before setAdapter, so the first adapter already has the mode that fits the
        // sort from the intent.
        applySortMode();
        mGridView.setAdapter(currentAdapter);
        // Two columns go with listAdapter; onClick keeps this pairing when it switches.
        mGridView.getRefreshableView().setNumColumns(2);
        mGridView.getLoadingLayoutProxy().setPullLabel("上拉加载更多数据");
        mGridView.setOnItemClickListener(new GoodsListItemClickListener2(this));
        mGridView.setOnRefreshListener(new GoodsListPullListener(this));
        mGridView.setOnScrollListener(new GoodsListScrollListener2(this));

        // The grid shows this view in place of items while the adapter is empty.
        ViewGroup emptyView = (ViewGroup) getLayoutInflater().inflate(R.layout.shop_empty_view, null);
        ((ImageView) emptyView.findViewById(R.id.empty_img)).setImageResource(R.drawable.icon_empty_commodity);
        TextView t = (TextView) emptyView.findViewById(R.id.txtMessage);
        t.setText("暂无商品");
        mGridView.setEmptyView(emptyView);

        ViewUtils.attachLayoutListener(mGridView, new GoodsListLongClickListener(this));
    }

    /**
     * Opens the default sort with no keyword, so searchType reads as 0.
     */
    public static Intent buildIntent(Context context, int storeId, int goodsCount) {
        return buildIntentWithSort(context, storeId, goodsCount, SortOrder.DEFAULT);
    }

    private static Intent buildIntentWithSort(Context context, int storeId, int goodsCount, SortOrder order) {
        Intent intent = new Intent(context, ShopGoodsListActivity.class);
        intent.putExtra("param_storeid", storeId);
        intent.putExtra("param_goodscount", goodsCount);
        intent.putExtra("param_sort", order);
        return intent;
    }

    /**
     * No goods count or sort is put in, so readIntentExtras falls back to 0 and DEFAULT.
     * FLAG_ACTIVITY_CLEAR_TOP clears activities above an instance that is already running;
     * onNewIntent handles an intent that reaches a running instance.
     */
    public static Intent buildSearchIntent(Context context, int storeId, String searchKeyword, int searchType) {
        Intent intent = new Intent(context, ShopGoodsListActivity.class);
        intent.putExtra("param_storeid", storeId);
        intent.putExtra(ShopSearchListActivity.CATE_VALUE_EXTRA, searchType);
        intent.putExtra(ShopSearchListActivity.SEARCH_TEXT_EXTRA, searchKeyword);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    public static Intent buildTimeSortIntent(Context context, int storeId, int goodsCount) {
        return buildIntentWithSort(context, storeId, goodsCount, SortOrder.TIME_DESC);
    }

    /**
     * Only the store id goes along; the search screen returns its keyword through
     * buildSearchIntent.
     */
    final void openSearch() {
        Intent intent = new Intent(this, ShopSearchListActivity.class);
        intent.putExtra("param_storeid", storeId);
        startActivity(intent);

    }

    /**
     * 打开指定位置商品的详情页
     */
    void openGoodsDetail(int position) {
        // position must be a valid index into goodsList.
        Goods goods = goodsList.get(position);
        startActivity(GoodsDetailActivity.buildIntent(this, String.valueOf(goods.getGoodsId()), goods));
    }

    /**
     * 不显示加载框地加载商品
     */
    void loadMoreGoods(boolean refreshList, boolean keepDialog) {
        // With append set, loadGoods never shows the dialog. refreshList=true restarts at page 1
        // quietly, and false continues paging unless a load is already running.
        loadGoods(refreshList, true, keepDialog);
    }

    /**
     * 标记本次加载已结束
     */
    void finishLoading() {
        // Clears the flag loadGoods checks, so the next page request is no longer dropped.
        isLoading = false;
    }

    /**
     * 根据排序设置适配器的展示模式
     */
    private void applySortMode() {
        // Example: PRICE_ASC gives MODE_DEFAULT and TIME_DESC gives MODE_TIME. If sortOrder
        // matches none of these, for example null, currentSortMode keeps its previous value.
        if (sortOrder == SortOrder.DEFAULT || sortOrder == SortOrder.PRICE_ASC || sortOrder == SortOrder.PRICE_DESC) {
            currentSortMode = MODE_DEFAULT;
        } else if (sortOrder == SortOrder.SALES_ASC || sortOrder == SortOrder.SALES_DESC) {
            currentSortMode = MODE_SALES;
        } else if (sortOrder == SortOrder.TIME_ASC || sortOrder == SortOrder.TIME_DESC) {
            currentSortMode = MODE_TIME;
        }
        gridAdapter.setMode(currentSortMode);
        listAdapter.setMode(currentSortMode);
    }

    /**
     * A missing store id reads as 0, fails the check and finishes the activity. The return also
     * skips the count, sort and search-flag reads, so those keep their earlier values.
     */
    private void readIntentExtras(Intent intent) {
        storeId = intent.getIntExtra("param_storeid", 0);
        searchKeyword = intent.getStringExtra(ShopSearchListActivity.SEARCH_TEXT_EXTRA);
        searchType = intent.getIntExtra(ShopSearchListActivity.CATE_VALUE_EXTRA, 0);

        if (storeId <= 0) {
            showToast("店铺id错误！");
            finish();
            return;
        }

        goodsCount = intent.getIntExtra("param_goodscount", 0);
        sortOrder = (SortOrder) intent.getSerializableExtra("param_sort");
        if (sortOrder == null) {
            sortOrder = SortOrder.DEFAULT;
        }
        searchOnStart = intent.getBooleanExtra("param_dosearch", false);
    }

    /**
     * onClick sends every tagged view here, so v's tag must be its SortTab.
     */
    void onSortTabClicked(View v) {
        SortTab selectedTab = (SortTab) v.getTag();
        int position = sortTabs.indexOf(selectedTab);
        tabSwitcher.slideTo(position);

        for (SortTab tab : sortTabs) {
            boolean active = tab == selectedTab;
            if (active) {
                // sortState 0 means inactive, and 1 or 2 selects orders[0] or orders[1]. Price
                // tab: 2-(s>>1) maps 0→2, 2→1 and 1→2, so the first click picks PRICE_ASC and
                // later clicks toggle. Other two-way tabs: (s&1)+1 maps 0→1, 1→2 and 2→1.
                if (tab.orders[0] == tab.orders[1]) { //不能升序
                    tab.sortState = 1;
                } else {
                    if (tab.orders[0].isPriceSort())  //切换升序与降序
                        tab.sortState = 2 - (tab.sortState >> 1);
                    else
                        tab.sortState = (tab.sortState & 1) + 1;
                }
                // Writes the chosen order through the tab's own activity reference, which
                // loadGoods and applySortMode then read.
                tab.activity.sortOrder = tab.orders[tab.sortState - 1];
            } else {
                tab.sortState = 0;
            }

            // iconId 0 is used for inactive or one-way tabs; otherwise the state 1 or 2 indexes
            // arrowIcons for the direction arrow.
            int iconId;
            if (tab.sortState == 0 || tab.orders[0] == tab.orders[1])
                iconId = 0;
            else
                iconId = tab.sortState;
            tab.label.setCompoundDrawablesWithIntrinsicBounds(0, 0, tab.arrowIcons[iconId], 0);
        }

        //选中改变，应用适配器
        applySortMode();

        //加载商品
        loadGoods(true, false, false);
    }

    /**
     * 加载商品数据
     */
    private void loadGoods(final boolean refreshList, final boolean append, final boolean keepDialog) {
        // While a request is in flight, a page append is dropped, not queued, until
        // finishLoading() clears the flag. A refresh cancels the pending request and starts over.
        if (isLoading) {
            if (!refreshList)
                return;
            goodsApi.cancelRequests();
            // The cancelled request's callback never runs: end what it left open.
            if (append) {
                loadingDialog.dismiss();
            } else {
                mGridView.onRefreshComplete();
            }
        }

        // A refresh resets isEnd and pageIndex. For example, loadGoods(true,false,false) from a
        // tab click shows the dialog and fetches page 1.
        isLoading = true;
        if (refreshList) {
            isEnd = false;
            pageIndex = 1;

            if (!append) {
                loadingDialog.show();
            }
        }

        // The callback receives append, refreshList and keepDialog, so it knows how the load was
        // started.
        goodsApi.listStoreGoods(storeId, searchType, searchKeyword, sortOrder.key, sortOrder.descending,
                pageIndex, new GoodsListCallback(this, append, refreshList, keepDialog));
    }

    @Override
    public void onClick(View v) {
        // Any view with a tag counts as a sort tab, so the other clickable views here must stay
        // untagged.
        if (v.getTag() != null) {
            onSortTabClicked(v);
        } else if (v == mModeView) {
            if (currentAdapter == listAdapter) {
                currentAdapter = gridAdapter;
                mGridView.setAdapter(currentAdapter);
                mGridView.getRefreshableView().setNumColumns(1);
                mModeView.setImageResource(R.drawable.icon_shop_box);
            } else {
                currentAdapter = listAdapter;
                mGridView.setAdapter(currentAdapter);
                mGridView.getRefreshableView().setNumColumns(2);
                mModeView.setImageResource(R.drawable.icon_shop_list);
            }
        }else if(v == searchLayout){
            openSearch();
        }else if(v == scrollToTopView){
            // setSelection jumps straight to the first item, and the animation then plays on the
            // button.
            mGridView.getRefreshableView().setSelection(0);
            Animation a = AnimationUtils.loadAnimation(this, R.anim.home_page_scroll_to_top);
            a.setAnimationListener(new GoodsListAnimationListener(this));
            scrollToTopView.setAnimation(a);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels any request still pending before the activity goes away.
        goodsApi.cancelRequests();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Extras missing from the new intent fall back to their defaults. The tab that findTabFor
        // returns for the new sortOrder is clicked through onSortTabClicked, which moves the
        // indicator, advances that tab's state and reloads page one.
        readIntentExtras(intent);
        //加载 数据
        SortTab tab = sortOrder.findTabFor(sortTabs);
        boolean oldReverse = searchOnStart;
        onSortTabClicked(tab.label);
        searchButton.setText(searchKeyword);
    }
}
