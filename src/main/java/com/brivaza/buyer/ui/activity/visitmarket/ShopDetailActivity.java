/*
 * Shows one shop's detail header above a two-column grid of its goods, with the same three sort
 * tabs both in the grid header and in a menu pinned at the top of the screen. onCreate wires every
 * view and listener, and onResume starts the detail request through the page-state helper. Goods
 * come in pages: loadGoods fetches page pageNo after a tab resets it to 1, and loadMoreGoods
 * fetches the page already set on the activity. Response, scroll and refresh helpers receive the
 * activity and reach its package-private fields and static helpers, which update favorite state,
 * counts and the empty view. Login-gated actions open LoginActivity with request 2002, and its
 * result reloads the favorite status.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivaza.buyer.AccountManager;
import com.brivaza.buyer.R;
import com.brivaza.buyer.api.FollowApi2;
import com.brivaza.buyer.api.ShopApi;
import com.brivaza.buyer.model.market.Goods;
import com.brivaza.buyer.model.market.ShopDetailV2;
import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.buyer.ui.activity.login.LoginActivity;
import com.brivaza.buyer.ui.activity.message.TestChatOneToOneActivity;
import com.brivaza.buyer.util.ShareHelper;
import com.brivaza.buyer.util.SlideAnimator;
import com.brivaza.lib.util.DensityUtil;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.ui.StateViewBuilder;
import com.brivaza.sellerbuyer.ui.ViewStateManager;
import com.handmark.pulltorefresh.library.HeaderGridView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshHeaderGridView;

import java.util.List;

/**
 * 店铺详情页
 */
public class ShopDetailActivity extends BaseActivity implements View.OnClickListener
{

    /**
     * Both layouts live in the grid header inflated in onCreate; emptyLayout is switched by
     * refreshEmptyView and hidden again whenever a sort tab is chosen.
     */
    LinearLayout validLayout, emptyLayout;

    ImageView favIcon, storeLogoView, creditIcon, scrollToTopIcon;

    /**
     * creditText holds the favorite count as plain digits, because updateFavoriteCount parses it
     * with Integer.parseInt.
     */
    TextView storeNameText, creditText, credibilityText, addressText, enterpriseText, entityText,
            trybuyText, goodsCountText, newCountText, titleText, dropShipText;

    /**
     * Its text is parsed as an int when the more-products entry is tapped, so it must hold plain
     * digits by then.
     */
    private TextView moreProductCountText;

    ShopApi shopApi;

    /**
     * Stays null until a detail response stores it; onResume, refreshEmptyView and the goods-count
     * clicks all test for null before using it.
     */
    ShopDetailV2 shopDetail;

    private FollowApi2 favoriteApi;

    /**
     * Both are measured once in onWindowFocusChanged to get the screen y at which the menu and the
     * goods-count row sit.
     */
    RelativeLayout goodsListCountLayout, menuTop;

    private LinearLayout favLayout, impressionLayout;

    PullToRefreshHeaderGridView gridView;

    /**
     * slideView is the tab indicator inside the grid header and slideViewTop the one in the pinned
     * menu; slideController moves both together.
     */
    private View slideView, slideViewTop;

    LayoutInflater inflater;

    /**
     * Passed to ShopArchivesActivity as the "VALUE" extra when the logo is tapped; VALID_TYPE
     * below is the value for the certification row.
     */
    private static int STORE_LOGO_TYPE = 0;// 门店logo标志

    private static int VALID_TYPE = 1;// 门店流程属性标志

    private int archivesType;// 查看档案类型标志

    private RelativeLayout recommendedTab, newGoodsTab, hotStyleTab, recommendedTabTop, newGoodsTabTop, hotStyleTabTop;

    AccountManager userSession;

    /**
     * Built in onCreate over newGoodsTab, so its start position matches the initial tabIndex of 1.
     */
    SlideAnimator slideController;

    /**
     * Read from the "shop_id" extra; an intent without it yields 0, which is still sent to the
     * APIs.
     */
    int shopId;

    LinearLayout titleLayout;

    /**
     * Wraps the real layout so it can swap in a loading view, and its retry listener can reissue
     * the request.
     */
    ViewStateManager pageStateHelper;

    final void loadDetail()
    {
        // The loading view is shown before the request, so it stays up until the response handler
        // changes the page state.
        pageStateHelper.showLoading();
        shopApi.getShopDetail(shopId, new ShopDetailResponseHandler(this));
    }

    GoodsListAdapter goodsAdapter;

    TextView evalGoodAvgText;

    /**
     * type is either STORE_LOGO_TYPE or VALID_TYPE, chosen by which header view was tapped.
     */
    private void openArchives(int type)
    {
        Intent intent = new Intent(this, ShopArchivesActivity.class);
        intent.putExtra("shop_id", shopId);
        intent.putExtra("VALUE", type);
        startActivity(intent);
    }

    /**
     * Entry point for other screens; the id goes under the same "shop_id" key that onCreate reads
     * back.
     */
    public static void start(Context context, int shopId)
    {
        Intent intent = new Intent(context, ShopDetailActivity.class);
        intent.putExtra("shop_id", shopId);
        context.startActivity(intent);
    }

    /**
     * Each tab click resets this to 1 before loadGoods, so a new sort always starts from the first
     * page.
     */
    int pageNo = 1;

    /**
     * 0 is recommended, 1 new goods, 2 hot styles; it is the position handed to
     * slideController.slideTo.
     */
    int tabIndex = 1;

    int pageCount = 0;

    /**
     * Null until goods arrive; refreshEmptyView treats null differently from an empty list, and
     * openGoodsDetail indexes into it directly.
     */
    List<Goods> goodsList;

    /**
     * Only the numbers 1, 2 and 3 map to distinct sort keys in loadGoods; any other value is sent
     * as "time".
     */
    int sortType = GoodsDisplayType.NEWGOOD.getValue();

    ContactPopup contactPopup;

    /**
     * Maps sortType to the server sort key and requests page pageNo with the refresh handler; for
     * example sortType 3 on page 1 requests "sales" page 1.
     */
    final void loadGoods()
    {
        String sort = "time";
        switch (sortType)
        {
        case 1:
            sort = "recommend";
            break;
        case 2:
            sort = "time";
            break;
        case 3:
            sort = "sales";
            break;
        }
        shopApi.getShopGoods(shopId, sort, pageNo, new GoodsRefreshResponseHandler(this));
    }

    /**
     * Same sort mapping as loadGoods, but it uses the load-more handler and sends activity.pageNo
     * unchanged, so the page to fetch must be set on the activity before calling.
     */
    static void loadMoreGoods(ShopDetailActivity activity)
    {
        String sort = "time";
        switch (activity.sortType)
        {
        case 1:
            sort = "recommend";
            break;
        case 2:
            sort = "time";
            break;
        case 3:
            sort = "sales";
            break;
        }
        activity.shopApi.getShopGoods(activity.shopId, sort, activity.pageNo, new GoodsLoadMoreResponseHandler(activity));
    }

    /**
     * 菜单固定在顶部的坐标
     */
    int hiddenMenu = 0;

    /**
     * 商品列表固定在顶部的坐标
     */
    int goodsListTop;

    /**
     * Positions are only known once the window is laid out, so they are taken here rather than in
     * onCreate.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        // Measures only while hiddenMenu is 0; once the menu reports a nonzero y, for example 480
        // px, later focus changes skip this block, while a y of 0 causes another measurement next
        // time.
        if (hiddenMenu == 0)
        {
            int[] menuLoc = new int[2];
            menuTop.getLocationOnScreen(menuLoc);
            hiddenMenu = menuLoc[1];

            int[] goodsListLoc = new int[2];
            goodsListCountLayout.getLocationOnScreen(goodsListLoc);
            goodsListTop = goodsListLoc[1];
        }
    }

    /**
     * Mirrors the server follow state: setFavoriteStatus sets it, updateFavoriteCount flips it,
     * and toggleFavorite reads it to choose follow or unfollow.
     */
    boolean favorited = false;

    private String keyword = "";

    /**
     * The contact button opens its popup only when this list is non-null.
     */
    List<String> contactOptions;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // 2001 returns a search keyword that opens the keyword goods list; 2002 is the login
        // request, after which the favorite status may differ and is fetched again.
        if (requestCode == 2001 && resultCode == RESULT_OK)
        {
            keyword = data.getStringExtra("key_word");
            startActivity(GoodsListActivity.createKeywordIntent(this, keyword, 1));
        } else if (requestCode == 2002 && resultCode == RESULT_OK)
        {
            loadFavStatus();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    final void loadFavStatus()
    {
        // Skipped when logged out, so the icon keeps whatever state it already has; type 2 is the
        // same follow type toggleFavorite sends.
        if (userSession.isLoggedIn())
        {
            favoriteApi.checkFollow(2, shopId, new ShopDetailTextResponseHandler(this));
        }
    }

    static void setFavoriteStatus(ShopDetailActivity activity, String status)
    {
        // Only the exact string "1" counts as followed; any other value, including null, shows the
        // outline icon.
        if ("1".equals(status))
        {
            activity.favorited = true;
            activity.favIcon.setImageResource(R.drawable.market_icon_favorites_on);
        } else
        {
            activity.favorited = false;
            activity.favIcon.setImageResource(R.drawable.market_icon_favorites_line_blue);
        }
    }

    static void updateFavoriteCount(ShopDetailActivity activity)
    {
        // 收藏数显示在 creditText 中，切换收藏状态时同步增减
        int count = Integer.parseInt(activity.creditText.getText().toString());
        // Uses the state before the flip: for "12" with favorited false the icon turns on and the
        // text becomes "13", and favorited becomes true. Non-numeric text makes parseInt throw.
        if (activity.favorited)
        {
            activity.favIcon.setImageResource(R.drawable.market_icon_favorites_line_blue);
            count--;
        } else
        {
            activity.favIcon.setImageResource(R.drawable.market_icon_favorites_on);
            count++;
        }
        activity.favorited = !activity.favorited;
        activity.creditText.setText(String.valueOf(count));
    }

    /**
     * Needs shopDetail loaded; compares the store id as a string with the user's uid so a seller
     * cannot open a chat with their own shop, and sends logged-out users to login with request
     * 2002.
     */
    static void contactSeller(ShopDetailActivity activity)
    {
        if (activity.userSession.isLoggedIn())
        {
            if (!String.valueOf(activity.shopDetail.getStoreId()).equals(activity.userSession.getUser().getUid()))
            {
                activity.startActivity(TestChatOneToOneActivity.createIntent(activity, String.valueOf(activity.shopDetail.getStoreId())));
            } else
            {
                ToastUtils.showToast(activity, "不能和自己聊天");
            }
        } else
        {
            activity.startActivityForResult(new Intent(activity, LoginActivity.class), 2002);
        }
    }

    static void refreshEmptyView(ShopDetailActivity activity)
    {
        ImageView emptyImg = (ImageView) activity.emptyLayout.findViewById(R.id.empty_img);
        TextView emptyText = (TextView) activity.emptyLayout.findViewById(R.id.txtMessage);
        // A null list means nothing has loaded yet and falls through; only a loaded but empty list
        // shows the no-goods message and hides the title bar.
        if (activity.goodsList != null && activity.goodsList.size() == 0)
        {
            activity.emptyLayout.setVisibility(View.VISIBLE);
            emptyImg.setImageResource(R.drawable.pic_non_goods);
            emptyText.setText("暂无商品");
            activity.titleLayout.setVisibility(View.GONE);
        } else if (activity.shopDetail != null && activity.shopDetail.getState() == 3)
        {
            emptyImg.setImageResource(R.drawable.shop_icon_empty);
            emptyText.setText("店铺正在装修中...");
            activity.gridView.setVisibility(View.GONE);
            activity.findViewById(R.id.foot_menu).setVisibility(View.GONE);
        } else
        {
            activity.titleLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * alpha follows View.setAlpha, 0 transparent to 1 opaque; it is applied to both the bar and
     * its title text, and the bar is made visible first so a fade-in can be seen.
     */
    static void setTitleAlpha(ShopDetailActivity activity, float alpha)
    {
        activity.titleLayout.setVisibility(View.VISIBLE);
        activity.titleLayout.setAlpha(alpha);
        activity.titleText.setAlpha(alpha);
    }

    static void openGoodsDetail(ShopDetailActivity activity, int position)
    {
        // position must be an index into goodsList itself, not a raw grid position.
        Goods goods = activity.goodsList.get(position);
        activity.startActivity(GoodsDetailActivity.buildIntent(activity, String.valueOf(goods.getGoodsId()), goods));
    }

    private void openSearch()
    {
        Intent intent = new Intent(this, ShopSearchListActivity.class);
        // The shop id goes under "param_storeid", not the "shop_id" key used by the other screens.
        intent.putExtra("param_storeid", shopId);
        startActivity(intent);
    }

    private void share()
    {
        // Needs shopDetail loaded; the store URL appears both in the message text and as the
        // shared link.
        String itemName = shopDetail.getStoreName();
        String content = "我觉得 " + itemName + " 的货很不错,一般人我不告诉他:" + shopDetail.getStoreUrl();
        String imgUrl = shopDetail.getStoreLogo();
        ShareHelper.share(this, itemName, content, shopDetail.getStoreUrl(), imgUrl);
    }

    private void toggleFavorite()
    {
        if (userSession.isLoggedIn())
        {
            // -1 asks the server to unfollow and 1 to follow; the status goes to the handler so
            // the screen can be updated for that direction.
            int status = favorited ? -1 : 1;
            favoriteApi.opFollow(2, shopId, status, new FavoriteResponseHandler(this, status));
        } else
        {
            // After login, onActivityResult with 2002 reloads the real follow state instead of
            // toggling blindly.
            startActivityForResult(new Intent(this, LoginActivity.class), 2002);
        }
    }

    @Override
    public void onBackPressed()
    {
        finish();
        super.onBackPressed();
    }

    boolean fromHeaderTab = false;

    /**
     * Header tabs and pinned-menu tabs run the same steps and differ only in fromHeaderTab.
     */
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.share:
            share();
            break;
        case R.id.goods_list_count_layout:
            // The goods list is not opened before detail loads or while the shop is in state 3,
            // and only when the parsed goods count is above zero.
            if (shopDetail == null || shopDetail.getState() == 3)
            {
                break;
            }
            if (Integer.parseInt(shopDetail.getGoodsCount()) > 0)
            {
                startActivity(ShopGoodsListActivity.buildIntent(this, shopId, Integer.parseInt(shopDetail.getGoodsCount())));
            }
            break;
        case R.id.btnSearch:
            openSearch();
            break;
        case R.id.btnContact:
            // x offset is (button width − 150 dp in px) / 2; at density 2 a 300 px button gives
            // (300 − 300) / 2 = 0.
            if (contactOptions != null)
            {
                contactPopup.getContentView().invalidate();
                contactPopup.showAtLocation(v, Gravity.BOTTOM | Gravity.RIGHT,
                        (v.getWidth() - DensityUtil.dipToPx(this, 150)) / 2, v.getHeight());
            }
            break;
        case R.id.btnShare:
            share();
            break;
        case R.id.btn_back:
            finish();
            break;
        case R.id.scroll_to_top:
            // Jumps straight to the first grid item; the animation only hides the icon once it
            // ends.
            gridView.getRefreshableView().setSelection(0);
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.home_page_scroll_to_top);
            animation.setAnimationListener(new Animation.AnimationListener()
            {
                @Override
                public void onAnimationStart(Animation animation)
                {

                }

                @Override
                public void onAnimationEnd(Animation animation)
                {
                    scrollToTopIcon.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation)
                {

                }
            });
            scrollToTopIcon.setAnimation(animation);
            break;
        // Same login and own-shop check as contactSeller.
        case R.id.contactSaler:
            if (userSession.isLoggedIn())
            {
                if (!String.valueOf(shopDetail.getStoreId()).equals(userSession.getUser().getUid()))
                {
                    startActivity(TestChatOneToOneActivity.createIntent(ShopDetailActivity.this, String.valueOf(shopDetail.getStoreId())));
                } else
                {
                    ToastUtils.showToast(ShopDetailActivity.this, "不能和自己聊天");
                }
            } else
            {
                startActivityForResult(new Intent(this, LoginActivity.class), 2002);
            }
            break;
        case R.id.similarStore:
            Intent intent = new Intent(this, SimilarStoreActivity.class);
            // CLEAR_TOP reuses an existing SimilarStoreActivity in the task instead of stacking
            // another one.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("shop_id", shopId);
            startActivity(intent);
            break;
        // Pinned-menu tab: set the sort, restart at page 1, reload, hide the empty view and move
        // both indicators.
        case R.id.recommended1:
            tabIndex = 0;
            fromHeaderTab = false;
            sortType = GoodsDisplayType.RECOMMAND.getValue();
            pageNo = 1;
            loadGoods();
            emptyLayout.setVisibility(View.GONE);
            slideController.slideTo(tabIndex);
            break;
        case R.id.newGoods1:
            tabIndex = 1;
            fromHeaderTab = false;
            sortType = GoodsDisplayType.NEWGOOD.getValue();
            pageNo = 1;
            loadGoods();
            emptyLayout.setVisibility(View.GONE);
            slideController.slideTo(tabIndex);
            break;
        case R.id.hotStyle1:
            tabIndex = 2;
            fromHeaderTab = false;
            sortType = GoodsDisplayType.HOTSTYLE.getValue();
            pageNo = 1;
            loadGoods();
            emptyLayout.setVisibility(View.GONE);
            slideController.slideTo(tabIndex);
            break;
        case R.id.storeLogo:
            archivesType = STORE_LOGO_TYPE;
            openArchives(archivesType);
            break;
        case R.id.fav_shop:
            toggleFavorite();
            break;
        case R.id.shop_search:
            openSearch();
            break;
        case R.id.more_product:
            if (shopDetail == null || shopDetail.getState() == 3)
            {
                break;
            }
            startActivity(ShopGoodsListActivity.buildIntent(this, shopId,
                    Integer.parseInt(moreProductCountText.getText().toString())));
            break;
        case R.id.valid_layout:
            archivesType = VALID_TYPE;
            openArchives(archivesType);
            break;
        case R.id.hot_layout:
            toggleFavorite();
            break;
        case R.id.fav_img:
            toggleFavorite();
            break;
        case R.id.hot_layout1:
            Intent intent2 = new Intent(this, AddShopImpressionActivity.class);
            intent2.putExtra("shop_id", shopId);
            startActivity(intent2);
            break;
        // Header tab: same steps as the pinned-menu tabs, but marked as coming from the header.
        case R.id.recommended:
            tabIndex = 0;
            fromHeaderTab = true;
            sortType = GoodsDisplayType.RECOMMAND.getValue();
            pageNo = 1;
            loadGoods();
            slideController.slideTo(tabIndex);
            emptyLayout.setVisibility(View.GONE);
            break;
        case R.id.newGoods:
            tabIndex = 1;
            fromHeaderTab = true;
            sortType = GoodsDisplayType.NEWGOOD.getValue();
            pageNo = 1;
            loadGoods();
            emptyLayout.setVisibility(View.GONE);
            slideController.slideTo(tabIndex);
            break;
        case R.id.hotStyle:
            tabIndex = 2;
            fromHeaderTab = true;
            emptyLayout.setVisibility(View.GONE);
            sortType = GoodsDisplayType.HOTSTYLE.getValue();
            pageNo = 1;
            loadGoods();
            slideController.slideTo(tabIndex);
            break;
        default:
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The state helper must exist before setContentView because it builds the content view
        // around the layout.
        pageStateHelper = new StateViewBuilder(this).build();
        pageStateHelper.setRetryListener(new ShopDetailRetryListener(this));
        setContentView(pageStateHelper.createContentView(R.layout.activity_shop_detail));
        userSession = AccountManager.getInstance();
        shopApi = new ShopApi(this);
        favoriteApi = new FollowApi2(this);
        // Read before any request, since loadDetail in onResume and every goods request use it.
        shopId = getIntent().getIntExtra("shop_id", 0);
        getTopBar().hideActionBar();

        inflater = LayoutInflater.from(this);
        titleText = (TextView) findViewById(R.id.lblTitle);

        scrollToTopIcon = (ImageView) findViewById(R.id.scroll_to_top);
        scrollToTopIcon.setOnClickListener(this);
        scrollToTopIcon.setVisibility(View.GONE);

        ImageView back = (ImageView) findViewById(R.id.btn_back);
        back.setOnClickListener(this);
        ImageView btnShare = (ImageView) findViewById(R.id.btnShare);
        btnShare.setOnClickListener(this);

        titleLayout = (LinearLayout) findViewById(R.id.title);
        ((RelativeLayout) findViewById(R.id.btnSearch)).setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.btnContact)).setOnClickListener(this);
        menuTop = (RelativeLayout) findViewById(R.id.hid_menu);

        gridView = (PullToRefreshHeaderGridView) findViewById(R.id.gridView);
        // Inflated without a parent, so its children are found through listHead, not through the
        // activity, until it is added as the grid header.
        View listHead = inflater.inflate(R.layout.shop_detail_head, null);
        emptyLayout = (LinearLayout) listHead.findViewById(R.id.emptyView);
        storeLogoView = (ImageView) listHead.findViewById(R.id.storeLogo);
        favLayout = (LinearLayout) listHead.findViewById(R.id.hot_layout);
        favLayout.setOnClickListener(this);
        impressionLayout = (LinearLayout) listHead.findViewById(R.id.hot_layout1);
        impressionLayout.setOnClickListener(this);
        storeLogoView.setOnClickListener(this);
        storeNameText = (TextView) listHead.findViewById(R.id.storeName);
        addressText = (TextView) listHead.findViewById(R.id.storeAddress);

        creditIcon = (ImageView) listHead.findViewById(R.id.storeCreditIcon);
        validLayout = (LinearLayout) listHead.findViewById(R.id.valid_layout);
        credibilityText = (TextView) listHead.findViewById(R.id.lblCredibility);
        enterpriseText = (TextView) listHead.findViewById(R.id.lblEnterprise);
        trybuyText = (TextView) listHead.findViewById(R.id.lblTrybuy);
        entityText = (TextView) listHead.findViewById(R.id.lblEntity);
        dropShipText = (TextView) listHead.findViewById(R.id.lblDropShip);
        validLayout.setOnClickListener(this);

        favIcon = (ImageView) listHead.findViewById(R.id.fav_img);
        favIcon.setOnClickListener(this);
        creditText = (TextView) listHead.findViewById(R.id.storeCredit);
        evalGoodAvgText = (TextView) listHead.findViewById(R.id.evalGoodAvg);
        goodsCountText = (TextView) listHead.findViewById(R.id.lblGoodsCount);
        newCountText = (TextView) listHead.findViewById(R.id.lblNewCount);

        goodsListCountLayout = (RelativeLayout) listHead.findViewById(R.id.goods_list_count_layout);
        goodsListCountLayout.setOnClickListener(this);

        slideView = listHead.findViewById(R.id.slide_view);
        recommendedTab = (RelativeLayout) listHead.findViewById(R.id.recommended);
        recommendedTab.setOnClickListener(this);
        newGoodsTab = (RelativeLayout) listHead.findViewById(R.id.newGoods);
        newGoodsTab.setOnClickListener(this);
        hotStyleTab = (RelativeLayout) listHead.findViewById(R.id.hotStyle);
        hotStyleTab.setOnClickListener(this);

        slideViewTop = findViewById(R.id.slide_view1);
        recommendedTabTop = (RelativeLayout) findViewById(R.id.recommended1);
        recommendedTabTop.setOnClickListener(this);
        newGoodsTabTop = (RelativeLayout) findViewById(R.id.newGoods1);
        newGoodsTabTop.setOnClickListener(this);
        hotStyleTabTop = (RelativeLayout) findViewById(R.id.hotStyle1);
        hotStyleTabTop.setOnClickListener(this);

        gridView.getRefreshableView().addHeaderView(listHead);
        gridView.getRefreshableView().setNumColumns(2);
        gridView.getRefreshableView().setVerticalSpacing(20);
        gridView.getRefreshableView().setVerticalScrollBarEnabled(false);
        // Only pulling up from the end is enabled, so the listener acts as load-more, not refresh.
        gridView.setMode(Mode.PULL_FROM_END);
        gridView.setOnRefreshListener(new ShopDetailLoadMoreListener(this));

        goodsAdapter = new GoodsListAdapter(this);
        gridView.setAdapter(goodsAdapter);

        // The back and share buttons are passed in so scrolling can change them along with the
        // title bar.
        gridView.setOnScrollListener(new ShopDetailScrollListener(this, back, btnShare));

        // The 10 dp value is passed to SlideAnimator with newGoodsTab as the starting tab;
        // setIndicator adds the pinned menu's indicator.
        slideController = new SlideAnimator(newGoodsTab, slideView, DensityUtil.dipToPx(this, 10));
        slideController.setIndicator(slideViewTop);

        // 列表无数据时显示的空视图
        ViewGroup empty = (ViewGroup) getLayoutInflater().inflate(R.layout.shop_empty_view, null);
        ImageView img = (ImageView) empty.findViewById(R.id.empty_img);
        img.setImageResource(R.drawable.icon_empty_commodity);
        ((TextView) empty.findViewById(R.id.txtMessage)).setText("暂无商品");
        gridView.setEmptyView(empty);

    }

    @Override
    protected void onDestroy()
    {

        // Pending requests of both APIs are cancelled before teardown, since their handlers hold
        // this activity.
        shopApi.cancelRequests();
        favoriteApi.cancelRequests();
        super.onDestroy();
    }

    @Override
    protected void onResume()
    {
        // Detail is requested only while shopDetail is still null, so returning from another
        // screen does not refetch a loaded shop, while a load that left it null is retried on each
        // resume.
        if (shopDetail == null)
        {
            loadDetail();
        }
        super.onResume();
    }

}
