/*
 * Shows a pull-to-refresh goods grid whose search conditions live in a GoodsFilter taken from the
 * launching intent, plus five tabs (category, style, origin, level/price, sort) that open popup
 * windows to edit that filter and reload. The static factory methods put a filter under
 * "param_filter"; onCreate reads it, wires views and the two adapters, starts the first page load
 * and asks GoodsApi for the category and region lists. loadGoods drops calls while a request is in
 * flight, resets paging on refresh, adds the coordinates when a fix exists, and hands results to
 * GoodsListResponseListener along with its flags. Shared state is the filter, goodsList (backing
 * both adapters) and currentTab, which clearSelection uses to re-highlight the open tab.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivaza.buyer.LocationsManager;
import com.brivaza.buyer.R;
import com.brivaza.buyer.api.GoodsApi;
import com.brivaza.buyer.model.market.Goods;
import com.brivaza.buyer.model.market.GoodsCategoryData;
import com.brivaza.buyer.model.market.GoodsCategoryData.Region;
import com.brivaza.buyer.model.market.GoodsCategoryData.Styles;
import com.brivaza.buyer.model.market.GoodsCategoryData.SubCategories;
import com.brivaza.buyer.model.market.GoodsFilter;
import com.brivaza.buyer.model.market.GoodsFilter.Sort;
import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.buyer.ui.activity.search.SearchActivity2;
import com.brivaza.buyer.ui.goods.adapter.CategoryAdapter;
import com.brivaza.buyer.ui.goods.adapter.GoodsListAdapter;
import com.brivaza.buyer.ui.goods.adapter.RegionAdapter;
import com.brivaza.buyer.ui.goods.adapter.SubCategoryAdapter;
import com.brivaza.buyer.ui.goods.adapter.TextListAdapter;
import com.brivaza.lib.inject.ViewInject;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.dialog.LoadingDialog;
import com.brivaza.sellerbuyer.ui.activity.ActionBarHelper;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 商品列表界面
 */
public class GoodsListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Both adapters wrap the same goodsList, the grid one built with true and the list one with
     * false; currentAdapter points at whichever the mode button last chose and starts as
     * gridAdapter.
     */
    private GoodsListAdapter gridAdapter;
    private GoodsListAdapter listAdapter;
    GoodsListAdapter currentAdapter;

    /**
     * 类目
     */
    @ViewInject(viewId = R.id.goodslist_tab_category_textview)
    TextView mCategoryTextView;
    /**
     * 风格
     */
    @ViewInject(viewId = R.id.goodslist_tab_style_textview)
    TextView mStyleTextView;
    /**
     * 档次
     */
    @ViewInject(viewId = R.id.goodslist_tab_level_textview)
    TextView mLevelTextView;
    /**
     * 产地
     */
    @ViewInject(viewId = R.id.goodslist_tab_origin_textview)
    private TextView mOriginTextView;
    /**
     * 默认排序
     */
    @ViewInject(viewId = R.id.goodslist_tab_default_sort_textview)
    TextView mDefaultSortTextView;
    /**
     * 展位列表
     */
    @ViewInject(viewId = R.id.goodslist_gridview)
    PullToRefreshGridView mGridView;
    /**
     * 向上
     */
    @ViewInject(viewId = R.id.scroll_to_top)
    ImageView mScrollTop;

    /**
     * Backing data for both adapters and read by openGoodsDetail by position, so switching grid
     * and list modes never needs the data reloaded.
     */
    ArrayList<Goods> goodsList = new ArrayList<Goods>();
    /**
     * isLoading is set before a request and cleared by finishLoading or by the early return when a
     * location is required but missing; hasMore is reset to false whenever a load refreshes.
     */
    boolean isLoading = false;
    boolean hasMore = false;

    /**
     * Set true by the style and origin tabs and false by the level tab; the sure button reads it
     * to choose between applying the selected cities and applying the typed price range.
     */
    boolean isCityMode = false;

    List<GoodsCategoryData> categoryList = new ArrayList<GoodsCategoryData>();
    List<SubCategories> subCategories = new ArrayList<SubCategories>();
    List<com.brivaza.buyer.model.market.GoodsCategoryData.Styles> styles = new ArrayList<Styles>();
    // 档次
    ArrayList<GoodsCategoryData.Levels> levels = new ArrayList<GoodsCategoryData.Levels>();

    /**
     * Region entries carry their own isSelect flag, toggled in the origin popup and read by
     * getSelectedCityIds and getSelectedCityNames, so selections survive closing and reopening
     * that popup.
     */
    ArrayList<Region> regions = new ArrayList<Region>();

    // 排序名称
    String[] sortNames = new String[] { "默认排序", "销量优先", "上新优先", "价格最低", "价格最高",
            "包邮优先" };

    private SubCategoryAdapter subCategoryAdapter;
    PopupWindow popupWindow;
    TextListAdapter sortAdapter;

    /**
     * Rebuilt every time a popup is opened, so it never keeps state between popups.
     */
    PopupListAdapter popupAdapter;

    /**
     * Reset to 1 by a refreshing load and passed to searchGoods as the page number.
     */
    int currentPage;
    /**
     * Used as the id of the "档次不限" entry and written into the filter whenever a price is typed or
     * confirmed, so -1 stands for no level chosen within this class.
     */
    int defaultLevelId = -1;

    LoadingDialog loadingDialog;

    GoodsFilter filter;
    boolean expanded;

    private GoodsApi dataManager;
    TextView searchEditText;
    private ImageView modeImageView;
    private View popupView;
    /**
     * 当前选中的标签
     */
    private int currentTab;

    private GridView subCategoryGrid;
    private ListView categoryListView, popupListView;
    private LinearLayout levelLayout;
    private TextView levelTextView;
    private View blackLineView;
    /**
     * Price bounds typed in the level popup; the sure button parses them and the level tab
     * prefills them from the filter's price string.
     */
    EditText levelMinEdit, levelMaxEdit;
    private TextView allCategoryTextView;
    private Button sureButton;

    ImageView closeImage;

    /**
     * 在档次列表最前面加入“档次不限”选项
     */
    void addDefaultLevel() {
        // Unlike addDefaultStyle there is no check for an existing entry here, so each call
        // prepends one more "档次不限" item.
        if (levels == null) {
            levels = new ArrayList<GoodsCategoryData.Levels>();
        }
        GoodsCategoryData.Levels defaultLevel = new GoodsCategoryData.Levels();
        // The id becomes the string "-1", matching the level value that onPriceInputChanged and
        // the sure button write into the filter.
        defaultLevel.setLevelId(String.valueOf(defaultLevelId));
        defaultLevel.setLevelName("档次不限");
        levels.add(0, defaultLevel);
    }

    /**
     * selectValue 5 is the value updateTabHighlight maps to the sort tab, and together with
     * selectName that tab opens highlighted and labelled "销量优先".
     */
    public static Intent createSalesIntent(Context context) {
        GoodsFilter filter = new GoodsFilter();
        filter.setSort(Sort.SALES_DESC);
        filter.setSelectValue(5);// 直接调整到特定标签
        filter.setSelectName("销量优先");
        Intent intent = new Intent(context, GoodsListActivity.class);
        intent.putExtra("param_filter", filter);
        // With CLEAR_TOP, an instance of this activity already in the task has the activities
        // above it removed instead of stacking another copy on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    public static Intent createNearbyIntent(Context context) {
        GoodsFilter filter = new GoodsFilter();
        // Nearby plus distance sort means loadGoods needs a location fix; without one it shows the
        // location toast and sends no request.
        filter.setNearby(true);
        filter.setSort(Sort.DISTANCE_ASC);
        Intent intent = new Intent(context, GoodsListActivity.class);
        intent.putExtra("param_filter", filter);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    public static Intent createMarketIntent(Context context, int marketId) {
        GoodsFilter filter = new GoodsFilter();
        filter.setMarket(marketId);
        // A negative market id is treated as nearby too, so createMarketIntent(ctx, -1) carries
        // market -1 and nearby true and falls under the same location requirement.
        if (marketId < 0) {
            filter.setNearby(true);
        }
        Intent intent = new Intent(context, GoodsListActivity.class);
        intent.putExtra("param_filter", filter);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    public static Intent createCategoryIntent(Context context, int id, int parentId, int selectValue,
                                              String selectName, int typeValue) {
        GoodsFilter filter = new GoodsFilter();
        // selectValue chooses which filter field receives id: 1 sets the category, 2 sets the
        // style, and every other value sets the level; for 2 and the rest parentId becomes the
        // category. Example: id 7, parentId 3, selectValue 2 gives style 7 and category 3, and the
        // style tab opens highlighted.
        if (selectValue == 1) {
            // 类目
            filter.setCategory(id);
        } else if (selectValue == 2) {
            // 风格
            filter.setStyle(id);
            filter.setCategory(parentId);
        } else {
            // 档次
            filter.setLevel(id);
            filter.setCategory(parentId);
        }

        // selectValue and selectName also drive updateTabHighlight in onCreate, which picks the
        // tab to highlight and the label it shows.
        filter.setCategoryParentId(parentId);
        filter.setSelectName(selectName);
        filter.setSelectValue(selectValue);
        filter.setTypeValue(typeValue);
        Intent intent = new Intent(context, GoodsListActivity.class);

        intent.putExtra("param_filter", filter);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    public static Intent createKeywordIntent(Context context, String keyword, int searchValue) {
        GoodsFilter filter = new GoodsFilter();
        // A searchValue of 1 makes the style tab refuse to open and show "请先选择类目！" until a
        // category is chosen.
        filter.setKeyword(keyword);
        filter.setSearchValue(searchValue);// 搜索时
        Intent intent = new Intent(context, GoodsListActivity.class);
        intent.putExtra("param_filter", filter);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    public static Intent createFilterIntent(Context context, GoodsFilter filter) {
        // A null filter is replaced by an empty one; a given filter has setSort() called on it
        // before it is sent.
        if (null == filter) {
            filter = new GoodsFilter();
        }else filter.setSort();
        Intent intent = new Intent(context, GoodsListActivity.class);
        intent.putExtra("param_filter", filter);
        // A new Intent starts with no flags, so this mask leaves it with none: unlike the other
        // factories it does not request CLEAR_TOP and simply starts a fresh instance.
        intent.setFlags(intent.getFlags() & ~Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    public static Intent createCityIntent(Context context, ArrayList<String> cities,
                                          int categoryId, int selectValue, String selectName, int typeValue) {

        GoodsFilter filter = new GoodsFilter();
        // Cities, category and the tab fields travel together, so the screen opens already
        // filtered by origin and highlights the tab given by selectValue.
        filter.setCity(cities);
        filter.setSelectValue(selectValue);
        filter.setSelectName(selectName);
        filter.setTypeValue(typeValue);
        filter.setCategory(categoryId);
        
        Intent intent = new Intent(context, GoodsListActivity.class);
        intent.putExtra("param_filter", filter);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    /**
     * 更新标签的选中状态
     * 
     * @param pos
     */
    void updateTabHighlight(int pos) {
        // All five tabs are deselected first so at most one stays highlighted; pos 1 is category,
        // 2 style, 3 origin, 4 level and 5 sort, and any other value leaves none selected.
        mCategoryTextView.setSelected(false);
        mStyleTextView.setSelected(false);
        mLevelTextView.setSelected(false);
        mOriginTextView.setSelected(false);
        mDefaultSortTextView.setSelected(false);
        if (pos == 1) {
            // 类目
            mCategoryTextView.setSelected(true);
            // The label changes only when selectName is non-empty; clearSelection empties it
            // first, so reopening a tab re-highlights it without touching its text.
            if (!TextUtils.isEmpty(filter.getSelectName())) {
                // The "all" category names are shortened to the bare gender word so they fit the
                // tab.
                if ("全部女装".equals(filter.getSelectName())) {
                    mCategoryTextView.setText("女装");
                } else if ("全部男装".equals(filter.getSelectName())) {
                    mCategoryTextView.setText("男装");
                } else {
                    mCategoryTextView.setText(filter.getSelectName());
                }
            }
        } else if (pos == 2) {
            // 风格

            mStyleTextView.setSelected(true);
            if (!TextUtils.isEmpty(filter.getSelectName())) {
                mStyleTextView.setText(filter.getSelectName());
            }
        } else if (pos == 4) {
            // 档次

            mLevelTextView.setSelected(true);

            if (!TextUtils.isEmpty(filter.getSelectName())) {
                mLevelTextView.setText(filter.getSelectName());
            }
        } else if (pos == 3) {
            // 产地

            mOriginTextView.setSelected(true);

            if (!TextUtils.isEmpty(filter.getSelectName())) {
                mOriginTextView.setText(filter.getSelectName());
            }
        } else if (pos == 5) {
            mDefaultSortTextView.setSelected(true);
            if (!TextUtils.isEmpty(filter.getSelectName())) {
                mDefaultSortTextView.setText(filter.getSelectName());
            }
        }
    }

    @SuppressLint("InflateParams")
    private void readIntent(Intent intent) {

        // Every factory method stores a GoodsFilter under this key; readIntent runs from both
        // onCreate and onNewIntent, so a new intent replaces the filter and rebuilds the top bar.
        filter = (GoodsFilter) intent.getSerializableExtra("param_filter");

        // titleBar
        ViewGroup topBarView = (ViewGroup) View.inflate(this, R.layout.view_goodslist_topbar, null);

        searchEditText = (TextView) topBarView.findViewById(R.id.goodslist_search_edittext);
        modeImageView = (ImageView) topBarView.findViewById(R.id.goodslist_mode_imageview);
        topBarView.findViewById(R.id.goodslist_back_imageview).setOnClickListener(this);

        closeImage = (ImageView) topBarView.findViewById(R.id.close_image);
        closeImage.setOnClickListener(this);

        modeImageView.setOnClickListener(this);
        searchEditText.setOnClickListener(this);
        // A non-empty keyword is echoed into the search field and the close icon is shown so the
        // user can clear it.
        if (!"".equals(filter.getKeyword())) {
            searchEditText.setText(filter.getKeyword());
            closeImage.setVisibility(View.VISIBLE);
        }

        // The custom top bar replaces the helper's title view and its left button is hidden,
        // leaving goodslist_back_imageview as the back control.
        ActionBarHelper helper = getTopBar();
        helper.setupLayout();
        helper.setLeftVisible(false);
        helper.setTitleView(topBarView);
        helper.setLeftVisible(false);
    }

    /**
     * 打开指定位置商品的详情页
     */
    void openGoodsDetail(int position) {
        // position indexes goodsList directly, so it must be a position within that list rather
        // than a raw grid position.
        Goods goods = goodsList.get(position);
        startActivity(GoodsDetailActivity.buildIntent(this, String.valueOf(goods.getGoodsId()), goods));
    }

    private void loadGoods(boolean refresh, boolean overlay, boolean updateCount) {
        // A call arriving while a request is in flight is dropped, not queued, and its flags are
        // lost.
        if (isLoading) {
            return;
        }

        isLoading = true;
        // A refresh restarts at page 1 and clears hasMore; the blocking dialog appears only when
        // overlay is false, which is how loadGoodsQuietly avoids it.
        if (refresh) {
            hasMore = false;
            currentPage = 1;
            if (!overlay)
                loadingDialog.show();

        }

        HashMap<String, String> paramMap = filter.toHashMap();
        LocationsManager lm = LocationsManager.getInstance(this);

        // 判断距离排序
        if (lm.getLongitude() == 0) {
            // 没有获得定位信息，即刻启动定位
            lm.ensureStarted();
            if (filter.isNearby() || filter.getSort().isLocation()) {
                // 如果排序需要位置信息，系统无法获得时需要提示用户
                showToast("无法取得您的位置，请打开定位服务");
                loadingDialog.dismiss();
                isLoading = false;
                return;
            }
        } else {
            // The coordinate string is attached only when a fix exists, so distance sorting can be
            // computed on the server side.
            paramMap.put("location", lm.getCoordinateString());
        }

        // The listener gets this activity and the three flags so it can decide how to merge
        // results; finishLoading is the method that clears isLoading once a load is over.
        dataManager.searchGoods(paramMap, currentPage,
                                new GoodsListResponseListener(this, overlay, refresh, updateCount));
    }

    /**
     * 标记本次加载已结束
     */
    void finishLoading() {
        isLoading = false;
    }

    /**
     * 加载商品，不显示等待对话框
     */
    void loadGoodsQuietly(boolean refresh, boolean updateCount) {
        // overlay true skips the loading dialog, while refresh and updateCount pass through
        // unchanged.
        loadGoods(refresh, true, updateCount);
    }

    /**
     * 设置分类popupwindow
     * 
     * @param pos
     */
    @SuppressLint("InflateParams")
    private void setupPopup(int pos) {
        // The popup is shown before its children are looked up, then the level list adapter, a
        // dismiss listener bound to pos and LevelItemClickListener are attached; the origin and
        // sort tabs call this and then swap in their own adapter and item listener.
        popupView = View.inflate(this, R.layout.item_main_popupwindow, null);
        showPopup();
        popupListView = (ListView) popupView.findViewById(R.id.item_category_list);
        levelMinEdit = (EditText) popupView.findViewById(R.id.item_level_edittext1);
        levelMaxEdit = (EditText) popupView.findViewById(R.id.item_level_edittext2);
        blackLineView = popupView.findViewById(R.id.item_category_black_line);
        sureButton = (Button) popupView.findViewById(R.id.goodlist_pop_sure);
        sureButton.setOnClickListener(this);

        levelLayout = (LinearLayout) popupView.findViewById(R.id.item_level_layout);
        levelTextView = (TextView) popupView.findViewById(R.id.item_level_text);
        popupAdapter = new PopupListAdapter(this);
        popupListView.setAdapter(popupAdapter);
        // The dismiss listener is given the tab position so it knows which tab the closed popup
        // belonged to.
        popupWindow.setOnDismissListener(new PopupDismissListener(this, pos));
        popupListView.setOnItemClickListener(new LevelItemClickListener(this));
    }

    /**
     * Collapses the expanded flag and empties selectName before re-highlighting currentTab, so the
     * open tab is highlighted while keeping its current label.
     */
    void clearSelection() {
        expanded = false;
        filter.setSelectName("");
        updateTabHighlight(currentTab);
    }

    /**
     * Collects the ids of every top-level category in list order; the "all categories" entry sends
     * them as the category set.
     */
    private ArrayList<String> getCategoryIds() {
        ArrayList<String> categoryIds = new ArrayList<String>();
        for (int i = 0; i < categoryList.size(); i++)
            categoryIds.add(categoryList.get(i).getCategoryId());
        return categoryIds;
    }

    /**
     * Only regions flagged isSelect are returned, in list order; an empty result is turned into
     * ["0"] by the sure button.
     */
    private ArrayList<String> getSelectedCityIds() {
        ArrayList<String> ids = new ArrayList<String>();
        for (int i = 0; i < regions.size(); i++) {
            if (regions.get(i).isSelect()) {
                ids.add(regions.get(i).getCityId());
            }
        }
        return ids;
    }

    /**
     * Same order as getSelectedCityIds, so index 0 here names the same region as index 0 there.
     */
    private ArrayList<String> getSelectedCityNames() {
        ArrayList<String> names = new ArrayList<String>();
        for (int i = 0; i < regions.size(); i++) {
            if (regions.get(i).isSelect()) {
                names.add(regions.get(i).getCityName());
            }
        }
        return names;
    }

    private void dismissPopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @SuppressWarnings("deprecation")
    private void showPopup() {
        // The popup fills the screen below item_line; the background drawable together with
        // focusable and outside-touchable lets the back key and outside taps dismiss it, and
        // PopupTouchDismissListener handles touches on the content view itself.
        popupWindow = new PopupWindow(popupView, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(
                                                                                   R.color.transparent_chat)));
        View view = findViewById(R.id.item_line);
        popupView.setFocusableInTouchMode(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupView.setOnTouchListener(new PopupTouchDismissListener(this));

        popupWindow.setOutsideTouchable(true);

        popupWindow.showAsDropDown(view);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        readIntent(intent);
    }

    /**
     * A new adapter is built each time because selecting a category replaces the subCategories
     * list reference instead of changing the old list.
     */
    final void refreshSubCategoryGrid() {
        subCategoryAdapter = new SubCategoryAdapter(subCategories);
        subCategoryGrid.setAdapter(subCategoryAdapter);
        subCategoryAdapter.notifyDataSetChanged();
    }

    /**
     * 在风格列表最前面加入“全部风格”选项（如果还没有）
     */
    void addDefaultStyle() {
        if (styles == null) {
            styles = new ArrayList<Styles>();
        }
        // The default entry is added only when the first style's id is not "0", so repeated calls
        // never stack it; for example ["12"] becomes ["0","12"] and a second call leaves it
        // unchanged.
        if (styles.size() == 0 || !"0".equals(styles.get(0).getStyleId())) {
            Styles allStyles = new Styles();
            allStyles.setStyleId(String.valueOf(0));
            allStyles.setStyleName("全部风格");
            styles.add(0, allStyles);
        }
    }

    /**
     * 输入价格后清空档次的用户选择
     */
    protected final void onPriceInputChanged(CharSequence text) {
        // Typing a price clears every level selection, resets the filter level to -1 and restores
        // the "档次" label, because a price range and a level are not combined; clearing the text
        // does nothing.
        if (!TextUtils.isEmpty(text)) {
            for (GoodsCategoryData.Levels level : levels) {
                level.setSelect(false);
            }
            filter.setLevel(defaultLevelId);
            popupAdapter.notifyDataSetChanged();
            mLevelTextView.setText("档次");
        }
    }

    protected final void updateListMode() {
        // Both adapters get the same display mode so switching grid and list keeps it: 1 when
        // expanded, 0 otherwise.
        if (expanded) {
            gridAdapter.setDisplayMode(1);
            listAdapter.setDisplayMode(1);
        } else {
            gridAdapter.setDisplayMode(0);
            listAdapter.setDisplayMode(0);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view identity; each tab branch records currentTab, closes any open popup,
        // builds a new one and ends with clearSelection.
        if (v == mCategoryTextView) {
            // 类目
            currentTab = 1;

            // The old window is dismissed before popupWindow is replaced by showPopup, so no
            // earlier popup stays on screen.
            dismissPopup();
            popupView = View.inflate(this, R.layout.item_category_popupwindow, null);
            showPopup();
            categoryListView = (ListView) popupView.findViewById(R.id.item_category_pop_list);
            subCategoryGrid = (GridView) popupView.findViewById(R.id.item_category_gridview);
            allCategoryTextView = (TextView) popupView.findViewById(R.id.item_all_category);
            allCategoryTextView.setOnClickListener(this);
            // In select-all mode every category flag is cleared and the first category is marked,
            // which also loads its subcategories and styles; selectFirstCategory needs
            // categoryList to be non-empty.
            if (filter.isSelectAll()) {
                for (int i = 0; i < categoryList.size(); i++) {
                    categoryList.get(i).setSelect(false);
                }
                selectFirstCategory();
            }
            final CategoryAdapter categoryAdapter = new CategoryAdapter(categoryList);
            categoryListView.setAdapter(categoryAdapter);
            categoryAdapter.notifyDataSetChanged();
            refreshSubCategoryGrid();

            // The category listener gets the adapter so it can redraw the selection it changes.
            categoryListView.setOnItemClickListener(new CategoryItemClickListener(this,
                                                                   categoryAdapter));
            subCategoryGrid.setOnItemClickListener(new SubCategoryItemClickListener(this));
            clearSelection();

        } else if (v == mStyleTextView) {
            // 风格判断
            if (filter.getSearchValue() == 1) {
                ToastUtils.showToast(this,"请先选择类目！");
            } else {
                currentTab = 2;

                dismissPopup();
                isCityMode = true;
                popupView = View.inflate(this, R.layout.item_pop_category_listview, null);
                popupListView = (ListView) popupView.findViewById(R.id.item_category_list);
                showPopup();

                popupAdapter = new PopupListAdapter(this);
                popupListView.setAdapter(popupAdapter);
                popupListView.setOnItemClickListener(new StyleItemClickListener(this));
                clearSelection();
            }

        } else if (v == mOriginTextView) {
            // 产地

            currentTab = 3;

            dismissPopup();
            isCityMode = true;
            // The adapter works on the shared regions list, so checked cities remain checked the
            // next time the origin popup opens.
            RegionAdapter regionAdapter = new RegionAdapter(this, regions);
            popupView = View.inflate(this, R.layout.item_main_popupwindow, null);
            // setupPopup inflates and shows its own view, so the view inflated just above is
            // replaced by it.
            setupPopup(currentTab);
            popupListView.setAdapter(regionAdapter);
            popupListView.setOnItemClickListener(new RegionItemClickListener(this,
                                                                           regionAdapter));

            // The price fields and their heading belong to the level popup and are hidden for
            // origin.
            levelLayout.setVisibility(View.GONE);
            levelTextView.setVisibility(View.GONE);
            blackLineView.setVisibility(View.VISIBLE);
            clearSelection();

        } else if (v == mLevelTextView) {
            // 档次

            currentTab = 4;

            dismissPopup();
            // Clearing city mode makes the sure button apply the typed price range instead of
            // cities.
            isCityMode = false;
            setupPopup(currentTab);
            popupAdapter = new PopupListAdapter(this);
            popupListView.setAdapter(popupAdapter);
            popupAdapter.notifyDataSetChanged();
            levelLayout.setVisibility(View.VISIBLE);
            levelTextView.setVisibility(View.VISIBLE);
            blackLineView.setVisibility(View.VISIBLE);
            // The filter's price is "min-max" with "*" for an open bound, as built by the sure
            // button; each "*" is shown as 0, so "*-200" fills the fields with 0 and 200.
            if (!"".equals(filter.getPrice())) {
                String price = new String(filter.getPrice());
                String[] prices = price.split("-");
                String minPrice = prices[0];
                String maxPrice = prices[1];

                if ("*".equals(minPrice) && "*".equals(maxPrice)) {
                    levelMinEdit.setText("0");
                    levelMaxEdit.setText("0");
                } else if ("*".equals(minPrice) && !"*".equals(maxPrice)) {
                    levelMinEdit.setText("0");
                    levelMaxEdit.setText(maxPrice);
                } else if (!"*".equals(minPrice) && "*".equals(maxPrice)) {
                    levelMinEdit.setText(minPrice);
                    levelMaxEdit.setText("0");
                } else {
                    levelMinEdit.setText(minPrice);
                    levelMaxEdit.setText(maxPrice);
                }
            }

            // The EditTexts are new on every open, so the watchers are attached afresh each time.
            levelMinEdit.addTextChangedListener(new GoodsListSearchWatcher(this));
            levelMaxEdit.addTextChangedListener(new GoodsListKeywordWatcher(this));
            clearSelection();

        } else if (v == mDefaultSortTextView) {
            // 排序

            currentTab = 5;
            dismissPopup();
            setupPopup(currentTab);
            // The sort popup reuses the shared sortAdapter; with the sure button hidden, only
            // SortItemClickListener acts on this popup.
            popupListView = (ListView) popupView.findViewById(R.id.item_category_list);
            popupListView.setAdapter(sortAdapter);

            levelLayout.setVisibility(View.GONE);
            levelTextView.setVisibility(View.GONE);
            sureButton.setVisibility(View.GONE);

            popupListView.setOnItemClickListener(new SortItemClickListener(this));
            clearSelection();

        } else if (v.getId() == R.id.goodslist_back_imageview) {
            onBackPressed();

        } else if (v == modeImageView) {// 列表切换
            // List mode uses listAdapter with one column and the list icon; grid mode uses
            // gridAdapter with two columns and the box icon.
            if (currentAdapter == gridAdapter) {
                currentAdapter = listAdapter;
                mGridView.setAdapter(currentAdapter);
                mGridView.getRefreshableView().setNumColumns(1);
                modeImageView.setImageResource(R.drawable.icon_shop_list);
            } else {
                currentAdapter = gridAdapter;
                mGridView.setAdapter(currentAdapter);
                mGridView.getRefreshableView().setNumColumns(2);
                modeImageView.setImageResource(R.drawable.icon_shop_box);
            }

        } else if (v == searchEditText) {// 搜索
            // 跳转到新的intent
            Intent searchIntent = SearchActivity2.createIntent(this);
            // Request code 1 is the case onActivityResult handles.
            startActivityForResult(searchIntent, 1);

        } else if (v == mScrollTop) {
            // The grid jumps to the first item at once while the button plays its own animation,
            // which ScrollTopAnimationListener follows.
            mGridView.getRefreshableView().setSelection(0);
            Animation animation = AnimationUtils.loadAnimation(this,
                                                               R.anim.home_page_scroll_to_top);

            animation.setAnimationListener(new ScrollTopAnimationListener(this));
            mScrollTop.setAnimation(animation);

        } else if (v.getId() == R.id.try_to_sale_btn) {
            // 开启新列表
            filter = new GoodsFilter();
            // The empty-view button opens a new screen with a fresh filter marked by setSle(true)
            // and finishes this one.
            filter.setSle(true);
            startActivity(GoodsListActivity.createFilterIntent(this, filter));
            finish();

        }else if(v == closeImage){
            // Clearing the keyword reloads page 1 with the loading dialog, keeping all other
            // filter fields.
            searchEditText.setText("");
            closeImage.setVisibility(View.GONE);
            filter.setKeyword("");
            loadGoods(true,false,false);
        }else if(v == allCategoryTextView){
            // A fresh filter drops every earlier condition and searches across all top-level
            // category ids.
            filter = new GoodsFilter();
            filter.setSelectAll(true);
            filter.setAllCatagoryId(getCategoryIds());
            applyFilterAndReload();
            // searchValue 1 is set after the reload has been started and chiefly makes the style
            // tab ask for a category first.
            filter.setSearchValue(1);
            mCategoryTextView.setText("类目");
            // Subcategory checks are cleared so the grid shows no stale selection on the next
            // open.
            for (SubCategories s : subCategories) {
                s.setSelect(false);
            }
            
        }else if(v == sureButton){
            if (isCityMode) {

                // With no city checked the filter gets ["0"] and the tab reverts to "产地";
                // otherwise it gets the checked ids and shows only the first checked name, e.g.
                // checking two cities shows the first one.
                if (getSelectedCityIds().size() <= 0) {
                    ArrayList<String> cityIds = getSelectedCityIds();
                    cityIds.add("0");
                    filter.setCity(cityIds);
                    mOriginTextView.setText("产地");
                } else {
                    filter.setCity(getSelectedCityIds());
                    mOriginTextView.setText(getSelectedCityNames().get(0));
                }
            } else {
                // 价格

                if (!"".equals(levelMinEdit.getText().toString().trim())
                        && !"".equals(levelMaxEdit.getText().toString().trim())) {
                    // Text that does not parse as an int leaves the bound at 0, which is then
                    // treated as open.
                    int min = 0;
                    try {
                        min = Integer.parseInt(levelMinEdit.getText().toString().trim());
                    } catch (Exception e) {

                    }

                    int max = 0;
                    try {
                        max = Integer.parseInt(levelMaxEdit.getText().toString().trim());
                    } catch (Exception e) {

                    }
                    String price = "";

                    // Both bounds at or below 0 give no price; a reversed pair with a positive max
                    // is swapped so the lower comes first, e.g. 300 and 100 give "100-300";
                    // otherwise non-positive bounds become "*", so 0 and 200 give "*-200" and 50
                    // and 0 give "50-*".
                    if (min <= 0 && max <= 0) {
                        price = "";
                    } else if (min >= max && max > 0) {
                        price = String.format("%1$s-%2$s", max > 0 ? max : "*", min > 0 ? min : "*");
                    } else {
                        price = String.format("%1$s-%2$s", min > 0 ? min : "*", max > 0 ? max : "*");
                    }

                    filter.setPrice(price);
                    // Setting a price resets the level to -1, matching onPriceInputChanged.
                    filter.setLevel(defaultLevelId);

                } else {
                    showToast("你还没有完善筛选条件！");
                }
            }
            applyFilterAndReload();
        }
    }

    /**
     * Reloads page 1 with the dialog and then closes the popup; popupWindow must already exist,
     * which holds for every caller since each runs from inside an open popup.
     */
    protected final void applyFilterAndReload() {
        loadGoods(true, false, false);
        popupWindow.dismiss();
    }

    /**
     * categoryList must be non-empty; the first category's own subcategory and style lists become
     * the shown lists.
     */
    protected final void selectFirstCategory() {
        categoryList.get(0).setSelect(true);
        subCategories = categoryList.get(0).getSubCategories();
        styles = categoryList.get(0).getStyles();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Location is started before the first load so a fix may already exist when loadGoods
        // checks it.
        LocationsManager lm = LocationsManager.getInstance(this);
        lm.ensureStarted();

        dataManager = new GoodsApi(this);

        setContentView(R.layout.activity_goods_list_layout);

        // readIntent must run before updateTabHighlight, which reads the filter it sets.
        readIntent(getIntent());
        updateTabHighlight(filter.getSelectValue());
        mCategoryTextView.setOnClickListener(this);
        mStyleTextView.setOnClickListener(this);
        mLevelTextView.setOnClickListener(this);
        mOriginTextView.setOnClickListener(this);
        mScrollTop.setOnClickListener(this);
        mScrollTop.setVisibility(View.GONE);
        mDefaultSortTextView.setOnClickListener(this);

        // Both goods adapters share goodsList, so loaded data appears in either mode.
        sortAdapter = new TextListAdapter(sortNames);
        gridAdapter = new GoodsListAdapter(goodsList, true);
        listAdapter = new GoodsListAdapter(goodsList, false);
        currentAdapter = gridAdapter;
        // BOTH enables pull-down refresh and pull-up loading, and the footer label describes the
        // pull-up action.
        mGridView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
        mGridView.setAdapter(currentAdapter);
        mGridView.getRefreshableView().setNumColumns(2);
        mGridView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载更多数据");
        /**
         * 商品展位列表点击事件
         */
        mGridView.setOnItemClickListener(new GoodsListItemClickListener(this));
        /**
         * 下拉刷新加载
         */
        mGridView.setOnRefreshListener(new GoodsGridRefreshListener(this));
        /**
         * 监听展位列表是否滚动
         */
        mGridView.setOnScrollListener(new GoodsListScrollListener(this));
        // The empty view holds try_to_sale_btn, whose click is handled in onClick.
        ViewGroup emptyView = (ViewGroup) this.getLayoutInflater().inflate(R.layout.item_no_good,
                                                                           null);
        TextView saleBtn = (TextView) emptyView.findViewById(R.id.try_to_sale_btn);
        saleBtn.setOnClickListener(this);
        mGridView.setEmptyView(emptyView);

        // The dialog must exist before loadGoods, which shows it on a non-quiet refresh.
        loadingDialog = LoadingDialog.newDialog(this, null, getString(R.string.general_wait));

        // The first page load and the category and region requests are all started here, and their
        // results come back through their listeners.
        loadGoods(true, false, false);
        dataManager.listGoodsCategories(new CategoryListResponseListener(this));
        dataManager.listRegions(new RegionResponseListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
            case 1:
                // search_type 1 switches to the shop search screen; any other type opens a new
                // goods list with only the keyword set; either way this screen finishes.
                int searchType = data.getIntExtra("search_type", 0);
                String keyword = data.getStringExtra("key_word");
                if (searchType == 1) {
                    startActivity(ShopListActivity2.newSearchIntent(this, keyword));
                    finish();
                } else {
                    filter = new GoodsFilter();
                    filter.setKeyword(keyword);
                    startActivity(GoodsListActivity.createFilterIntent(this, filter));
                    finish();
                }
                break;

            default:
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Requests started through dataManager are cancelled before the activity is torn down.
        dataManager.cancelRequests();
        super.onDestroy();
    }

}
