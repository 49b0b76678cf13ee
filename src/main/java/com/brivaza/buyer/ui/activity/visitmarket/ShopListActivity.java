/*
 * Shows the shops of one market (all markets when marketId is 0, or nearby shops when the
 * "distance" extra is present) in a pull-to-refresh list, and queries ShopApi.searchShops again
 * whenever a sort tab or a search result changes the query. The query lives in shared fields:
 * sortOrder, keyWord, distanceFlag, floorId, pageNo and coordinates. Each tab handler sets
 * sortOrder and lastSortMode, resets pageNo to 1 and calls loadShops, which empties the current
 * rows before requesting. onCreate only builds the views and, for a concrete market, requests the
 * floor list. The first shop request happens in onResume, after the coordinates have been read.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.LocationsManager;
import com.brivaza.buyer.api.ShopApi;
import com.brivaza.buyer.model.market.FloorInfo;
import com.brivaza.buyer.model.market.ShopInfo;
import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.buyer.ui.activity.search.SearchActivity2;
import com.brivaza.buyer.util.SlideAnimator;
import com.brivaza.lib.util.DensityUtil;
import com.brivaza.lib.util.ViewUtils;
import com.brivaza.sellerbuyer.dialog.LoadingDialog;
import com.brivaza.sellerbuyer.ui.activity.ActionBarHelper;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

/**
 * 商户列表页面
 */
public class ShopListActivity extends BaseActivity implements View.OnClickListener {
    private ActionBarHelper topBar; // 标题栏
    private TextView floorButton; // 楼层按钮
    LinearLayout rightView; // ActionBar右边按钮
    private ListView popupListView; // 楼层选择列表
    PopupWindow popupWindow; // 楼层选择弹出框
    PullToRefreshListView refreshListView; // 商户列表
    LoadingDialog loadingDialog; // 加载提示
    SlideAnimator sliderController; // Tab滑块控制器
    private View slideView; // 滑块视图
    private RelativeLayout priceLayout; // 价格tab
    private RelativeLayout popularLayout; // 人气tab
    private RelativeLayout saleLayout; // 秒杀tab
    private RelativeLayout colligateLayout; // 综合tab
    private RelativeLayout distanceLayout; // 距离tab
    ShopInfo shopInfo; // 商户列表数据
    ShopListAdapter shopAdapter; // 商户列表适配器
    FloorAdapter floorAdapter; // 楼层适配器
    LayoutInflater inflater; // 视图解析器
    ShopApi shopApi; // Api
    /**
     * Location string from LocationsManager, refreshed on every onResume and sent with each search
     * request.
     */
    String coordinates;
    /**
     * Sent with every search request; it stays empty unless the activity is opened with the
     * "distance" extra, in which case onCreate sets it to "1".
     */
    String distanceFlag = ""; // 表示按照距离排序
    private int categoryId = 0; // 商品的类别Id
    private boolean firstLoad = true;
    /**
     * Remembered direction of the price tab: true pairs with sortOrder 13 and the tab_down icon,
     * false with 14 and tab_up; it keeps its value while other tabs are used.
     */
    private boolean priceDescending = false;    // 价格排序方式
    private boolean loaded = true;
    /**
     * Index 0 to 4 of the active tab, equal to that tab's view tag and its slider position; the
     * price handler compares against it to tell a repeat click from a switch.
     */
    int lastSortMode = 0; // 上一次排序方式
    List<FloorInfo> floors; // 楼层数据
    /**
     * Recomputed from floorId each time the floor popup opens; if no floor matches, it keeps its
     * previous value.
     */
    int selectedFloorIndex = 0; // 选中楼层项
    /**
     * Every tab change and every in-place keyword search resets this to 1 before loading.
     */
    int pageNo = 1; // 请求页码
    /**
     * Read from the "market_id" extra in both onCreate and onResume; 0 hides the floor button and
     * leaves the distance tab visible.
     */
    int marketId; // 市场Id
    int floorId = 0;    // 楼层Id
    int pageCount = 0;
    /**
     * Sort code passed to searchShops: 0 colligate, 11 popular, 13 or 14 price, 1 sale, 9
     * distance.
     */
    int sortOrder; // 排序方式
    /**
     * Request code for the SearchActivity2 launch; onActivityResult only handles results carrying
     * it.
     */
    private static final int REQUEST_SEARCH = 1001;
    private boolean isSearch = false;
    String keyWord = ""; // 关键字


    /**
     * Carries only "market_id"; without the "distance" or "is_search" extras, a non-zero id makes
     * onCreate request the floor list.
     */
    public static Intent newIntent(Context context, int marketId) {
        Intent intent = new Intent(context, ShopListActivity.class);
        intent.putExtra("market_id", marketId);
        return intent;
    }

    /**
     * 加载商户列表
     */
    final void loadShops() {
        // Clearing first means no row from the previous query stays on screen while the new one is
        // pending; shopInfo is null until a result has been assigned to it, so the very first load
        // skips this.
        if (shopInfo != null && shopInfo.getList() != null) {
            shopInfo.getList().clear();
            shopAdapter.notifyDataSetChanged();
        }
        loadingDialog.show();
        // Every query value is read from the fields at call time, so callers must set sortOrder,
        // pageNo and the rest before calling.
        shopApi.searchShops(marketId, sortOrder, coordinates, keyWord, distanceFlag, floorId, pageNo, new ShopFirstPageCallback(this));
    }

    /**
     * 清除各标签上的排序图标
     */
    private void resetTabDrawables() {
        // Removes the compound drawables from all five tab labels; in this class only the price
        // handler ever sets one, so this mainly clears the price arrow when another tab is chosen.
        TextView textView = (TextView) colligateLayout.findViewById(R.id.txtColligate);
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        // 价格的排序
        textView = (TextView) priceLayout.findViewById(R.id.txtPrice);
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        // 人气的排序
        textView = (TextView) popularLayout.findViewById(R.id.txtPop);
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        // 秒杀的排序
        textView = (TextView) saleLayout.findViewById(R.id.txtSale);
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        // 距离的排序
        textView = (TextView) distanceLayout.findViewById(R.id.txtDistance);
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

    /**
     * 按当前条件加载商户列表，不清空已有数据，也不显示加载框
     */
    static void loadMoreShops(ShopListActivity activity) {
        // Reuses the same query fields as loadShops but keeps the loaded rows and shows no dialog;
        // pageNo is used as it stands, so any page advance must happen before the call.
        activity.shopApi.searchShops(activity.marketId, activity.sortOrder, activity.coordinates, activity.keyWord,
                activity.distanceFlag, activity.floorId, activity.pageNo, new ShopPageCallback(activity));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the search button's launch is handled; every other result
        // goes straight to the superclass.
        if (requestCode == REQUEST_SEARCH && resultCode == Activity.RESULT_OK) {
            // The keyword is stored even when searchType is neither 0 nor 1, so the next shop load
            // sends it.
            keyWord = data.getStringExtra("key_word");
            int searchType = data.getIntExtra("search_type", 0);
            // Type 1 searches shops in place: page 1 with the new keyword, under the current sort
            // and floor.
            if (searchType == 1) {
                pageNo = 1;
                loadShops();
            } else if (searchType == 0) {
                // Type 0 opens a goods list instead; a marketId of 0 is passed on as -1, e.g.
                // marketId 0 gives targetId -1 while marketId 7 stays 7.
                int targetId = marketId == 0 ? -1 : marketId;
                startActivity(GoodsListActivity.createKeywordIntent(this, keyWord, targetId));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        // Each sort tab runs the same steps: show the slider, set sortOrder, clear or set the tab
        // icons, slide to the tab's index, record it in lastSortMode, reset to page 1 and reload.
        switch (view.getId()) {
            // 综合标签
            case R.id.colligate:
                slideView.setVisibility(View.VISIBLE);
                sortOrder = 0;
                resetTabDrawables();
                sliderController.slideTo(0);
                lastSortMode = 0;
                pageNo = 1;
                loadShops();
                break;
            // 人气标签
            case R.id.popular:
                Integer sortMode = Integer.parseInt(popularLayout.getTag().toString());
                slideView.setVisibility(View.VISIBLE);
                sortOrder = 11;
                resetTabDrawables();
                sliderController.slideTo(1);
                lastSortMode = 1;
                pageNo = 1;
                loadShops();

                break;
            // 价格标签
            case R.id.price:
                slideView.setVisibility(View.VISIBLE);
                // 再次点击价格标签时切换升降序
                Integer idx = Integer.parseInt(priceLayout.getTag().toString());
                if (idx == lastSortMode) {
                    // A repeat click flips the direction: 14 becomes 13 with priceDescending true,
                    // and any other code becomes 14 with priceDescending false.
                    if (sortOrder == 14) {
                        priceDescending = true;
                        sortOrder = 13;
                    } else {
                        priceDescending = false;
                        sortOrder = 14;
                    }
                } else {
                    // Switching in from another tab reuses the last price direction instead of
                    // resetting it.
                    if (priceDescending) {
                        sortOrder = 13;
                    } else {
                        sortOrder = 14;
                    }
                }
                Drawable d;
                TextView priceView = (TextView) findViewById(R.id.txtPrice);
                RelativeLayout layout = priceLayout;
                // lastSortMode still holds the previous tab at this point; it is updated only
                // after the icon has been chosen.
                Integer tag = (Integer.parseInt(layout.getTag().toString()));
                boolean desc = priceDescending;
                // Does the same clearing as resetTabDrawables, inline, before the price arrow is
                // set.
                TextView textView = (TextView) colligateLayout.findViewById(R.id.txtColligate);
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                // 价格的排序
                textView = (TextView) priceLayout.findViewById(R.id.txtPrice);
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                // 人气的排序
                textView = (TextView) popularLayout.findViewById(R.id.txtPop);
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                // 秒杀的排序
                textView = (TextView) saleLayout.findViewById(R.id.txtSale);
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                // 距离的排序
                textView = (TextView) distanceLayout.findViewById(R.id.txtDistance);
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                // All branches reduce to tab_down when priceDescending is true and tab_up
                // otherwise. Trace: from colligate with priceDescending false, sortOrder becomes
                // 14 and tab_up shows; a second click gives 13 with tab_down; a third gives 14
                // with tab_up again.
                if (desc || tag != lastSortMode) {
                    if (desc && tag == lastSortMode) {
                        d = getResources().getDrawable(R.drawable.tab_down);
                        // setCompoundDrawables needs explicit bounds, so the drawable is sized to
                        // its minimum dimensions first.
                        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                        priceView.setCompoundDrawables(null, null, d, null);
                    } else if (desc) {
                        d = getResources().getDrawable(R.drawable.tab_down);
                        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                        priceView.setCompoundDrawables(null, null, d, null);
                    } else {
                        d = getResources().getDrawable(R.drawable.tab_up);
                        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                        priceView.setCompoundDrawables(null, null, d, null);
                    }
                } else {
                    d = getResources().getDrawable(R.drawable.tab_up);
                    d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                    priceView.setCompoundDrawables(null, null, d, null);
                }
                sliderController.slideTo(2);
                // Set only after the icon logic above, which depends on the old value.
                lastSortMode = 2;
                pageNo = 1;
                loadShops();
                break;
            // 秒杀标签
            case R.id.sale:
                slideView.setVisibility(View.VISIBLE);
                sortOrder = 1;
                resetTabDrawables();
                sliderController.slideTo(3);
                lastSortMode = 3;
                pageNo = 1;
                loadShops();
                break;
            // 距离标签
            case R.id.distance:
                slideView.setVisibility(View.VISIBLE);
                sortOrder = 9;
                resetTabDrawables();
                sliderController.slideTo(4);
                lastSortMode = 4;
                pageNo = 1;
                loadShops();
                break;
            case R.id.floot:
                // 选中 先前选中的楼层条目
                for (int i = 0; i < popupListView.getAdapter().getCount(); i++) {
                    if (((FloorInfo) popupListView.getAdapter().getItem(i)).getFloorId() == floorId) {
                        selectedFloorIndex = i;
                        break;
                    }
                }
                // The popup fills the screen (both sizes are FILL_PARENT in onCreate) and is
                // anchored at the bottom center of the root view.
                popupWindow.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.select_cancel:
                popupWindow.dismiss();
                break;
            case R.id.search:
                // Started for a result so that onActivityResult can apply the returned keyword
                // under REQUEST_SEARCH.
                startActivityForResult(SearchActivity2.createIntentForType(this, categoryId, false), REQUEST_SEARCH);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_list);
        // 创建Api
        shopApi = new ShopApi(this);
        // 获取关键词
        if (getIntent().hasExtra("key_code")) {
            keyWord = getIntent().getStringExtra("key_code");
            // 如果有关键字要清空已有的数据
            if (shopInfo != null) {
                shopInfo.getList().clear();
            }
        }
        // 获取市场ID
        if (getIntent().hasExtra("market_id")) {
            marketId = getIntent().getIntExtra("market_id", 0);
        }
        // 获取是否搜索标志
        if (getIntent().hasExtra("is_search")) {
            // isSearch only decides, further down, whether floors are requested.
            isSearch = getIntent().getBooleanExtra("is_search", false);
        }
        // 获取视图解析器
        inflater = LayoutInflater.from(this);
        // 标题栏
        topBar = getTopBar();
        topBar.setBackgroundRes(R.color.white);
        topBar.setTitle("店铺列表");
        // Action Bar 右边按钮
        rightView = (LinearLayout) inflater.inflate(R.layout.shop_right_view, null);
        floorButton = (TextView) rightView.findViewById(R.id.floot);
        floorButton.setOnClickListener(this);
        ImageView searchView = (ImageView) rightView.findViewById(R.id.search);
        searchView.setOnClickListener(this);
        rightView.setGravity(Gravity.CENTER_VERTICAL);
        topBar.setRightView(rightView);
        // 加载提示框
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage("请稍候...");
        loadingDialog.setCancelable(false);
        // 综合排序按钮初始点击标记
        colligateLayout = (RelativeLayout) findViewById(R.id.colligate);
        // Tags 0 to 4 equal the slider index and the lastSortMode value used for each tab in
        // onClick.
        colligateLayout.setTag(0);
        colligateLayout.setOnClickListener(this);
        // 人气标签参数
        popularLayout = (RelativeLayout) findViewById(R.id.popular);
        popularLayout.setTag(1);
        popularLayout.setOnClickListener(this);
        // 价格标签参数
        priceLayout = (RelativeLayout) findViewById(R.id.price);
        priceLayout.setTag(2);
        priceLayout.setOnClickListener(this);
        // 秒杀标签参数
        saleLayout = (RelativeLayout) findViewById(R.id.sale);
        saleLayout.setTag(3);
        saleLayout.setOnClickListener(this);
        // 距离标签参数
        distanceLayout = (RelativeLayout) findViewById(R.id.distance);
        distanceLayout.setTag(4);
        distanceLayout.setOnClickListener(this);
        // The distance tab is offered only when no specific market is given.
        if (marketId != 0) {
            distanceLayout.setVisibility(View.GONE);
        }
        // 楼层选择弹出框
        popupWindow = new PopupWindow(this);
        LinearLayout popupLayout = (LinearLayout) inflater.inflate(R.layout.select_popup_city_view, null);
        TextView textView = (TextView) popupLayout.findViewById(R.id.title);
        textView.setText("店铺列表");
        textView = (TextView) popupLayout.findViewById(R.id.select_cancel);
        textView.setOnClickListener(this);
        popupListView = (ListView) popupLayout.findViewById(R.id.select_search_listview);
        floorAdapter = new FloorAdapter(this);
        popupListView.setAdapter(floorAdapter);
        popupListView.setOnItemClickListener(new CityItemClickListener(this));
        popupWindow.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        // Gives the popup an opaque white background; together with focusable and
        // outside-touchable, a tap outside or the back key dismisses it.
        ColorDrawable dw = new ColorDrawable(0xffffffff);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(popupLayout);
        refreshListView = (PullToRefreshListView) findViewById(R.id.listView);
        // BOTH enables pull-down and pull-up; ShopListRefreshListener handles them.
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        shopAdapter = new ShopListAdapter(this, (byte) 0);
        refreshListView.setAdapter(shopAdapter);
        refreshListView.setOnItemClickListener(new ShopItemClickListener(this));
        refreshListView.setOnRefreshListener(new ShopListRefreshListener(this));
        ViewGroup emptyView = (ViewGroup) inflater.inflate(R.layout.shop_empty_view, null);
        ImageView imageView = (ImageView) emptyView.findViewById(R.id.empty_img);
        imageView.setImageResource(R.drawable.icon_empty_shop);
        TextView hintView = (TextView) emptyView.findViewById(R.id.txtMessage);
        hintView.setText("暂无店铺信息");
        refreshListView.setEmptyView(emptyView);
        slideView = findViewById(R.id.slide_view);
        // The slider starts under the colligate tab, matching the defaults sortOrder 0 and
        // lastSortMode 0; the last argument is 10 dp converted to pixels.
        this.sliderController = new SlideAnimator(colligateLayout, slideView, DensityUtil.dipToPx(this, 10.0F));
        ViewUtils.attachLayoutListener(refreshListView, new ShopLongClickListener(this));

        // 显示'附近店铺'
        if (getIntent().hasExtra("distance")) {
            floorButton.setVisibility(View.GONE);  // 不显示楼层
            keyWord = "";
            // 设置排序参数
            sortOrder = 9;
            // 设置距离标签默认排序
            resetTabDrawables();
            lastSortMode = 4;
            pageNo = 1;
            floorId = 0;
            // 标题变为'附近店铺'
            topBar.setTitle("附近店铺");
            // 清数据
            if (shopInfo != null) {
                shopInfo.getList().clear();
            }
            // 按照距离排序
            distanceFlag = "1";
        } else if (isSearch || marketId == 0) {    // 不用加载楼层
            floorButton.setVisibility(View.GONE);
        } else {
            // 加载楼层数据
            shopApi.getFloorInfo(marketId, new FloorListCallback(this));
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the outstanding ShopApi requests before the activity goes away.
        shopApi.cancelRequests();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Refreshed on each resume so that the next request uses the current location.
        coordinates = LocationsManager.getInstance(this).getCoordinateString();
        if (getIntent().hasExtra("market_id")) {
            marketId = getIntent().getIntExtra("market_id", 0);
        }
        // Loads only when nothing is shown yet, so returning to the activity keeps the existing
        // rows; for a new activity, this is where the first load happens.
        if (shopInfo == null || shopInfo.getList().isEmpty()) {
            loadShops();
        }
        super.onResume();
    }
}
