/*
 * Shows shop search results for a keyword, optionally limited to one market, to selected cities or
 * to nearby shops, in a pull-to-refresh list that three tabs fill using different sortOrder codes.
 * All three result adapters share the one shops list. A tab change therefore clears that list,
 * resets pageNo to 1 and calls requestShops, which sends every query field to
 * searchStoresByKeyword; selectTab then marks the tab and attaches its adapter. A fourth tab swaps
 * the results for a city list whose rows toggle a selection flag, and the confirm button turns the
 * selected rows into selectedCityIds and requests again. Pulling up fetches the next page with the
 * same query.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.LocationsManager;
import com.brivaza.buyer.api.ShopApi;
import com.brivaza.buyer.model.market.GoodsCategoryData;
import com.brivaza.buyer.model.shop.ShopListData;
import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.buyer.ui.activity.search.SearchActivity2;
import com.brivaza.buyer.ui.shoplist.CreditAdapter;
import com.brivaza.buyer.ui.shoplist.RegionAdapter;
import com.brivaza.buyer.ui.shoplist.StoreListAdapter;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.dialog.LoadingDialog;
import com.brivaza.sellerbuyer.ui.activity.ActionBarHelper;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

public class ShopListActivity2 extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener2<ListView> {

    private RelativeLayout searchLayout; //商品列表的布局
    /**
     * Sent with every request; it is "1" only when the "distance" extra equals "distance".
     */
    private String rangeType = ""; //范围类别
    private LinearLayout shopListLayout; //店铺列表布局
    private LinearLayout addressLayout;//地址列表按钮布局
    private LinearLayout noTrySellLayout;//7天包退列表按钮布局
    private LinearLayout trySellLayout;//包邮列表按钮布局
    private LinearLayout shopCreditLayout;//诚信经营列表按钮布局
    private ListView addressListView; //城市列表
    private EditText searchInput;//点击出现的搜索的关键字
    private ImageView closeImage;//输入框上面的关闭搜索keyword的图标
    StoreListAdapter noTrySellAdapter;//包退查询的适配器
    private ImageView backToTopImage;//回到顶部的按钮

    /**
     * Holds the raw "distance" extra; only the value "distance" switches on nearby mode.
     */
    private String distanceParam = ""; // 表示按照距离排序
    com.brivaza.buyer.ui.shoplist.ShopListAdapter trySellAdapter;//包邮查询的适配器
    CreditAdapter creditAdapter;//诚信店铺查询的适配器
    RegionAdapter addressAdapter;//地址的适配器
    Context context; //上下文
    private String keyCode = ""; //搜索的时候传递的关键字
    /**
     * In nearby mode this holds the location string from LocationsManager and is sent in the
     * request's city-name argument.
     */
    private String cityName;

    PullToRefreshListView refreshListView; //下拉刷新的listview
    private View emptyView;
    LoadingDialog loadingDialog;
    private ShopApi shopLoader;//访问网络的类
    ShopListData shopListData;//店铺信息
    /**
     * Shared by trySellAdapter, creditAdapter and noTrySellAdapter, so clearing or filling it
     * changes what each of them shows.
     */
    List<ShopListData.ShopList> shops = new ArrayList<ShopListData.ShopList>();//店铺信息的list
    /**
     * Backs addressAdapter; onItemClick toggles each Region's select flag, and the confirm button
     * reads it.
     */
    ArrayList<GoodsCategoryData.Region> regions = new ArrayList<GoodsCategoryData.Region>();//地址列表
    /**
     * Sent with every request; it stays empty until a confirm with at least one selected region.
     */
    private List<String> selectedCityIds = new ArrayList<String>();
    /**
     * A pull-up increments it; every tab change and every confirm resets it to 1.
     */
    private int pageNo = 1; //页码
    Handler handler = new Handler(); // 创建一个主线程的Handler对象
    private int tradeType = 7; // 店铺列表的类别
    private int pageSize = 15;//接口返回的数据有多少条
    /**
     * "2" is the default and matches the credit tab selected in onCreate; the try-sell tab uses
     * "1" and the no-try-sell tab "0".
     */
    private String sortOrder = "2";//查询排序的值

    /** 市场ID, 0 为不限 */
    private int marketId;

    /**
     * Tab views in the order try-sell, credit, no-try-sell, address; selectTab finds the one to
     * mark by view id.
     */
    private ArrayList<LinearLayout> tabLayouts = new ArrayList<LinearLayout>();

    private ArrayList<ShopListData.ShopList> selectedShops = new ArrayList<ShopListData.ShopList>();


    /**
     * Incremented once per shop request and once for the city request in onCreate.
     */
    int requestCount = 0; //请求的次数

    /**
     * 搜索框进入此页面
     */
    public static Intent newSearchIntent(Context context, String key_code) {
        Intent intent = new Intent(context, ShopListActivity2.class);
        intent.putExtra("key_code", key_code);
        intent.putExtra("is_search", true);
        return intent;
    }
    
    /**
     * 按关键字和市场ID进入此页面
     */
    public static Intent newMarketIntent(Context context, String key_code, int marketId) {
    	Intent intent = new Intent(context, ShopListActivity2.class);
    	intent.putExtra("key_code", key_code);
    	intent.putExtra("market_id", marketId);
    	return intent;
    }

    /**
     * 选中对应的tab，按需把适配器设给列表，并显示店铺列表
     */
    private void selectTab(BaseAdapter adapter, LinearLayout llayout, Boolean load) {
        // Compares view ids, so the passed tab is marked selected and every other tab is cleared.
        for (int i = 0; i < tabLayouts.size(); i++) {
            if (llayout.getId() == tabLayouts.get(i).getId()) {
                tabLayouts.get(i).setSelected(true);

            } else {
                tabLayouts.get(i).setSelected(false);
            }
        }
        // With load false the list keeps its current adapter; the address tab relies on this.
        if (load) {
            refreshListView.setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();
        // Always switches to the results panel; the address tab reverses this right after the
        // call.
        shopListLayout.setVisibility(View.GONE);
        searchLayout.setVisibility(View.VISIBLE);

    }

    /**
     * 进行网络请求商户列表, 条件是keyCode, selectCityId, tradeType, sortOrder
     */
    private void requestShops() {
        loadingDialog.show();
        // Counted before the call; the dialog is shown for every request, including pull-up pages.
        requestCount++;
        // Every field is read at call time, so callers set pageNo, sortOrder and selectedCityIds
        // first.
        shopLoader.searchStoresByKeyword(keyCode, selectedCityIds, tradeType, sortOrder, pageSize, pageNo, rangeType, this.cityName, marketId, new ShopListCallback(this));
    }

    final void showEmptyIfNone() {
        // Only ever sets the empty view; a non-empty list leaves any earlier empty view in place.
        if (shops == null || shops.size() == 0) {
            refreshListView.setEmptyView(emptyView);
        }
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down fetches nothing; it only ends the refresh so the header closes.
        refreshListView.onRefreshComplete();
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Page numbers above 3 reveal the back-to-top button; e.g. starting from 1, the third
        // pull-up requests page 4 and shows it.
        pageNo++;
        if (pageNo > 3) {
            backToTopImage.setVisibility(View.VISIBLE);
        }
        // shops is not cleared here, unlike in the tab handlers.
        requestShops();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Each result tab runs the same steps: set sortOrder, go to page 1, hide back-to-top,
            // clear the shared list, request, then attach its adapter through selectTab.
            case R.id.trysell_time_layout:

                //包邮，按条件检索店铺
                sortOrder = "1";
                pageNo = 1;
                backToTopImage.setVisibility(View.GONE);
                shops.clear();
                loadingDialog.show();
                requestShops();
                if (shops == null || shops.size() == 0) {
                    refreshListView.setEmptyView(emptyView);
                } else {
                    refreshListView.setAdapter(trySellAdapter);
                }
                trySellAdapter.notifyDataSetChanged();
                selectTab(trySellAdapter, trySellLayout, true);
                break;

            case R.id.shopCredit_layout:
                sortOrder = "2";
                pageNo = 1;
                backToTopImage.setVisibility(View.GONE);
                loadingDialog.show();
                shops.clear();
                requestShops();
                showEmptyIfNone();
                selectTab(creditAdapter, shopCreditLayout, true);
                break;

            case R.id.noTrysell_layout:
                pageNo = 1;
                sortOrder = "0";
                backToTopImage.setVisibility(View.GONE);
                shops.clear();
                loadingDialog.show();
                requestShops();
                if (shops == null || shops.size() == 0) {
                    refreshListView.setEmptyView(emptyView);
                } else {
                    refreshListView.setAdapter(noTrySellAdapter);
                }
                noTrySellAdapter.notifyDataSetChanged();
                selectTab(noTrySellAdapter, noTrySellLayout, true);
                break;

            case R.id.search_shop_producAddress:

                // Passes load false so the results adapter is not replaced, then shows the city
                // panel and hides the results, undoing selectTab's visibility change.
                selectTab(addressAdapter, addressLayout, false);
                shopListLayout.setVisibility(View.VISIBLE);
                searchLayout.setVisibility(View.GONE);
                break;
            case R.id.activjity_search2_imageview:
                // Scrolls the inner ListView to its first row and hides the button until a later
                // pull-up goes past page 3.
                ListView listView = refreshListView.getRefreshableView();
                listView.setSelection(0);
                backToTopImage.setVisibility(View.GONE);
                break;
            case R.id.activity_shop_list2_confirm:

                //用户多选之后，就重新访问网络, 首先清空已选择城市ID列表
                selectedCityIds.clear();
                shops.clear();
                // Confirm always returns to sortOrder "2", the credit tab's code, whichever tab
                // was active before.
                sortOrder = "2";
                pageNo = 1;
                if (regions != null && regions.size() > 0) {
                    for (int i = 0; i < regions.size(); i++) {
                        // Collects the city id of every selected region in list order; e.g.
                        // regions A (selected), B and C (selected) give the ids of A and C.
                        if (regions.get(i).isSelect() == true) {
                            selectedCityIds.add(regions.get(i).getCityId());
                        } else if (regions.get(i).isSelect() == false) {
                            regions.get(i).setSelect(false);
                        }
                    }
                    // With no selected city, no request is made and only a toast is shown.
                    if (selectedCityIds != null && selectedCityIds.size() > 0) {
                        loadingDialog.show();
                        requestShops();
                        if (shops == null || shops.size() == 0) {
                            refreshListView.setEmptyView(emptyView);
                            // Marks the credit tab and attaches its adapter, in line with the "2"
                            // sort just set.
                            selectTab(creditAdapter, shopCreditLayout, true);
                        } else {
                            if (selectedShops != null && selectedShops.size() > 0) {
                                selectTab(creditAdapter, shopCreditLayout, true);
                            }

                        }
                    } else {
                        ToastUtils.showToast(context, "提交失败，您还没有选择城市！");
                    }
                    // Reattaching the adapter redraws the city rows after the loop.
                    addressListView.setAdapter(addressAdapter);
                    addressAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.search_input:
                // Opens SearchActivity2 without asking for a result.
                startActivity(SearchActivity2.createIntentForType(context, -1, true));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_shop_list2);

        shopLoader = new ShopApi(context);
        //请求参数, 得到店铺的keyCode
        Intent intent = getIntent();
        // May be null when the extra is missing; it is sent as the keyword as it stands.
        keyCode = intent.getStringExtra("key_code");
        // Defaults to 0, meaning no market limit, when the extra is absent.
        marketId = intent.getIntExtra("market_id", 0);
        //这里判断该页面是否显示'附近店铺'
        distanceParam = intent.getStringExtra("distance");
        // Nearby mode needs the extra to equal "distance"; then rangeType becomes "1" and the
        // location string goes into cityName.
        if (null != distanceParam && distanceParam.equals("distance")) {
            rangeType = "1"; // 查询附近店铺
            cityName = LocationsManager.getInstance(context)
                    .getCoordinateString();
        }

        ActionBarHelper topBar = getTopBar();
        View view = getLayoutInflater().inflate(R.layout.search_bar2, null);
        searchInput = (EditText) view.findViewById(R.id.search_input);
        searchInput.setOnClickListener(this);
        // Keeps the soft keyboard hidden; tapping the search field opens SearchActivity2 rather
        // than typing here.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        searchInput.setHint("搜索商品或档口");
        closeImage = (ImageView) view.findViewById(R.id.close_image);
        closeImage.setOnClickListener(this);
        closeImage.setVisibility(View.GONE);
        topBar.setTitleView(view);
        loadingDialog = LoadingDialog.newDialog(ShopListActivity2.this, null,
                getString(R.string.general_wait));
        loadingDialog.show();
        emptyView = LayoutInflater.from(context).inflate(
                R.layout.shop_empty_view, null);
        ImageView imageView = (ImageView) emptyView
                .findViewById(R.id.empty_img);
        imageView.setImageResource(R.drawable.img_non_search);
        TextView hintView = (TextView) emptyView.findViewById(R.id.txtMessage);
        hintView.setText("暂无店铺信息");
        trySellLayout = (LinearLayout) findViewById(R.id.trysell_time_layout);
        shopCreditLayout = (LinearLayout) findViewById(R.id.shopCredit_layout);
        noTrySellLayout = (LinearLayout) findViewById(R.id.noTrysell_layout);
        addressLayout = (LinearLayout) findViewById(R.id.search_shop_producAddress);

        trySellLayout.setOnClickListener(this);
        shopCreditLayout.setOnClickListener(this);
        noTrySellLayout.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        tabLayouts.add(trySellLayout);
        tabLayouts.add(shopCreditLayout);
        tabLayouts.add(noTrySellLayout);
        tabLayouts.add(addressLayout);
        // Credit is the initial tab, in line with the default sortOrder "2".
        shopCreditLayout.setSelected(true);

        shopListLayout = (LinearLayout) findViewById(R.id.search_shop_list_layout);

        Button confirmButoon = (Button) findViewById(R.id.activity_shop_list2_confirm);
        confirmButoon.setOnClickListener(this);
        addressListView = (ListView) findViewById(R.id.search_shop_address_listview);
        addressAdapter = new RegionAdapter(regions, context);
        addressListView.setAdapter(addressAdapter);
        addressListView.setOnItemClickListener(this);

        searchLayout = (RelativeLayout) findViewById(R.id.search_shop_layout);
        backToTopImage = (ImageView) findViewById(R.id.activjity_search2_imageview);
        refreshListView = (PullToRefreshListView) findViewById(R.id.search_shop_ptrlistview);
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        // The activity itself handles pull-down and pull-up through OnRefreshListener2.
        refreshListView.setOnRefreshListener((PullToRefreshBase.OnRefreshListener2<ListView>) this);
        backToTopImage.setOnClickListener(this);
        // shops is still empty at this point, so the empty view is attached before the first
        // request.
        showEmptyIfNone();
        // The first shop request uses keyCode, the default sort "2" and page 1; the city list is
        // then requested separately and counted as well.
        requestShops();
        loadingDialog.show();
        requestCount++;
        shopLoader.getCities(new RegionListCallback(this));
        // All three adapters wrap the same shops list; each setAdapter replaces the previous one,
        // so creditAdapter ends up attached, matching the selected credit tab.
        this.trySellAdapter = new com.brivaza.buyer.ui.shoplist.ShopListAdapter(shops, context);
        this.creditAdapter = new CreditAdapter(shops, context);
        this.noTrySellAdapter = new StoreListAdapter(shops, context);
        this.refreshListView.setAdapter(this.noTrySellAdapter);
        this.refreshListView.setAdapter(this.trySellAdapter);
        this.refreshListView.setAdapter(this.creditAdapter);
    }

    @Override
    protected void onDestroy() {
        // Cancels the outstanding ShopApi requests before the activity goes away.
        shopLoader.cancelRequests();
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // position indexes regions directly; a tap only toggles that region's flag, and only
        // confirm turns the flags into a request.
        GoodsCategoryData.Region region = regions.get(position);
        if (region.isSelect() == true) {
            region.setSelect(false);
        } else {
            region.setSelect(true);
        }
        addressAdapter.notifyDataSetChanged();
    }
}
