/*
 * Shows one market's detail screen. onCreate builds the top bar and looks up the views, reads the
 * market id from the "market_id" extra, and requests the detail through MarketApi with the device
 * coordinates; the response goes to DetailResponseListener. The nearby-stores and
 * recommended-goods tabs share contentLayout, so showStores and showGoods each clear it and redraw
 * it, while SlideAnimator moves the tab indicator. Following needs a login: a logged-in user
 * toggles the follow through FollowApi2, and anyone else is sent to LoginActivity with request
 * 2002, after which refreshFollow re-checks the status. Search runs through request 1001, and
 * onDestroy cancels pending requests on both APIs.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.android.common.logging.Log;
import com.brivaza.buyer.LocationsManager;
import com.brivaza.buyer.AccountManager;
import com.brivaza.buyer.R;
import com.brivaza.buyer.api.FollowApi2;
import com.brivaza.buyer.api.MarketApi;
import com.brivaza.buyer.model.market.MarketDetail;
import com.brivaza.buyer.model.market.MarketDetail.Goods;
import com.brivaza.buyer.model.market.MarketDetail.Store;
import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.buyer.ui.activity.login.LoginActivity;
import com.brivaza.buyer.ui.activity.nearby.MainNearbyActivity;
import com.brivaza.buyer.ui.activity.search.SearchActivity2;
import com.brivaza.buyer.ui.view.MyGridView;
import com.brivaza.buyer.util.ImageDisplay;
import com.brivaza.buyer.util.ShareHelper;
import com.brivaza.buyer.util.SlideAnimator;
import com.brivaza.lib.util.DensityUtil;
import com.brivaza.sellerbuyer.ui.StateViewBuilder;
import com.brivaza.sellerbuyer.ui.ViewStateManager;
import com.brivaza.sellerbuyer.ui.activity.ActionBarHelper;

import java.util.List;

/**
 * 市场详情
 * 
 */
public class MarketDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Follow type code passed unchanged to both checkFollow and opFollow, so the status check and
     * the toggle address the same kind of target; being static and non-final, it is shared by
     * every instance.
     */
    private static int followType = 3;

    private LocationsManager locationsManager;

    /**
     * Read once in onCreate from LocationsManager and sent with every detail request; it is not
     * refreshed afterwards.
     */
    private String coordinates;

    /**
     * Reassigned for each store row in showStores, so after a redraw it refers to the icon of the
     * last row built.
     */
    private ImageView trySellIcon;
    LayoutInflater inflater;

    ImageView marketLogo;

    TextView marketNameView;

    TextView followCountView;

    TextView marketScoreView;

    RatingBar ratingBar;

    TextView commentsCountView;

    TextView impressionCountView;

    TextView mainBusinessView;

    ImageView favButton;

    TextView marketAddressView;

    private RelativeLayout nearShopLayout;

    private RelativeLayout recommendLayout;

    private RelativeLayout realTimePhotoLayout;

    private RelativeLayout mapLayout;

    private RelativeLayout archivesLayout;

    private LinearLayout contentLayout;

    RelativeLayout commentLayout;

    TextView titleView;

    LinearLayout rightActionView;

    /** 市场是否被收藏 */
    boolean followed = false;

    RelativeLayout searchLayout;

    /** 搜索的类型 */
    private int searchType = 0;

    /**
     * Overwritten by each successful search result in onActivityResult before it is forwarded to
     * the goods or shop list.
     */
    private String keyword = "";

    /** 带滑动动画 View */
    private View slideView;

    /**
     * Slide index 0 is the nearby-stores tab and 1 is the recommended-goods tab, matching the
     * slideTo calls in onClick.
     */
    private SlideAnimator slideHelper;

    ScrollView scrollView;

    /**
     * Taken from the "market_id" extra and defaults to 0 when it is absent; the same id goes to
     * every API call and to every child screen opened from here.
     */
    int marketId;

    private MarketApi marketDetailApi;

    private FollowApi2 followApi;

    AccountManager loginManager;

    /**
     * Not assigned anywhere in this class, so it stays null until other code sets it;
     * onBackPressed returns a result only once it is non-null.
     */
    MarketDetail marketDetail;

    /** 附近门店数据 */
    List<Store> stores;

    /** 推荐商品数据 */
    List<Goods> recommendedGoods;

    /**
     * Wraps the activity layout so the screen can switch between content and other states;
     * showStores and onResume switch it to content.
     */
    ViewStateManager stateView;

    /**
     * 加载市场信息，并且刷新界面
     */
    final void loadMarketDetail() {
        // Coordinates may be whatever LocationsManager returned at creation; the result is
        // delivered to DetailResponseListener, which holds this activity.
        marketDetailApi.getMarketDetail(marketId, coordinates, new DetailResponseListener(this));
    }

    /**
     * Puts the id under "market_id", the same key onCreate reads, so both sides must keep that key
     * in step.
     */
    public final static void start(Context context, int marketId) {
        Intent intent = new Intent(context, MarketDetailActivity.class);
        intent.putExtra("market_id", marketId);
        context.startActivity(intent);
    }

    /**
     * 刷新关注信息
     */
    final void refreshFollow() {
        // When nobody is logged in, nothing is requested and the current follow state is left
        // unchanged.
        if (loginManager.isLoggedIn()) {
            followApi.checkFollow(followType, marketId, new FavoriteStatusListener(this));
        }
    }

    /**
     * 补充显示 附近门店 显示所有的附近门店或5条
     */
    final void showStores() {
        // Both tabs draw into the same container, so the previous tab's views must be removed
        // first or the two lists would stack.
        contentLayout.removeAllViews();
        /* 没有任何数据 */
        if (stores == null || stores.isEmpty()) {
            // Empty case: a null or empty store list shows a placeholder in place of rows.
            LinearLayout emptyView = (LinearLayout) getLayoutInflater().inflate(R.layout.shop_empty_view, null);
            // The LinearLayout params are copied from a RelativeLayout params object, taking over
            // only its FILL_PARENT width and height.
            LinearLayout.LayoutParams layout =
                    new LinearLayout.LayoutParams(new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));
            emptyView.setLayoutParams(layout);
            ImageView emptyImage = (ImageView) emptyView.findViewById(R.id.empty_img);
            emptyImage.setImageResource(R.drawable.icon_empty_shop);
            TextView emptyText = (TextView) emptyView.findViewById(R.id.txtMessage);
            emptyText.setText("");
            contentLayout.addView(emptyView);
            // Returning here also skips the stateView.showContent() call at the end of the method.
            return;
        }
        // Both bounds apply: with 8 stores the loop stops after index 4, giving five rows; with 3
        // stores it stops after index 2.
        for (int i = 0; i < stores.size() && i <= 4; i++) {
            LinearLayout v = (LinearLayout) getLayoutInflater().inflate(R.layout.market_detail_item, null);
            ((TextView) v.findViewById(R.id.storeName)).setText(stores.get(i).getStoreName());
            ((TextView) v.findViewById(R.id.storeScore)).setText(stores.get(i).getStoreScore() + "");
            ((RatingBar) v.findViewById(R.id.ratingbar)).setRating(stores.get(i).getStoreScore());
            ((TextView) v.findViewById(R.id.mainBusiness)).setText(stores.get(i).getMainBusiness());
            // Logo and credit icon are loaded through ImageDisplay, with the logo shown rounded.
            ImageDisplay.displayRounded(stores.get(i).getStoreLogo(), ((ImageView) v.findViewById(R.id.storeLogo)));
            ((TextView) v.findViewById(R.id.storeCredit)).setText(stores.get(i).getStoreCredit());
            ((TextView) v.findViewById(R.id.avgPrice)).setText("" + Math.round((stores.get(i).getAvgPrice())));
            ((TextView) v.findViewById(R.id.goodsCount)).setText(stores.get(i).getGoodsCount() + "");
            ((TextView) v.findViewById(R.id.newGoodsCount)).setText(stores.get(i).getNewGoodsCount() + "");
            ((TextView) v.findViewById(R.id.followCount)).setText(stores.get(i).getFollowCount() + "");
            trySellIcon = (ImageView) v.findViewById(R.id.store_trysell_imageview);
            // The try-sell badge is visible only when isBaoXiao is true; it is set explicitly both
            // ways because each row is freshly inflated.
            if (stores.get(i).isBaoXiao()) {
                trySellIcon.setVisibility(View.VISIBLE);
            } else {
                trySellIcon.setVisibility(View.GONE);
            }
            ImageDisplay.display(stores.get(i).getStoreCreditIcon(), (ImageView) v.findViewById(R.id.storeCreditIcon));
            // The row index i matches the store's position in stores, so the listener can map a
            // click back to its Store.
            v.setOnClickListener(new StoreClickListener(this, i));
            contentLayout.addView(v);
        }

        /* 超过 5 条，显示 更多 按钮 */
        if (stores.size() > 5) {
            RelativeLayout moreShopView = (RelativeLayout) getLayoutInflater().inflate(R.layout.more_shop, null);
            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.FILL_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
            // Margins here are raw pixels, not dp, so the 10 px gap varies with screen density.
            params.setMargins(0, 10, 0, 0);
            moreShopView.setLayoutParams(params);
            // onClick dispatches on view id, so this view reaches the more_shop case only if the
            // inflated root carries that id.
            moreShopView.setOnClickListener(this);
            contentLayout.addView(moreShopView);
        }
        stateView.showContent();
    }

    /**
     * 显示 推荐商品 (最多6条)
     */
    final void showGoods() {
        // The grid is added first and then replaced by the empty view if there are no goods, so
        // the empty case ends with only the placeholder.
        contentLayout.removeAllViews();
        // Two columns; MarketDetailGoodsAdapter is built with this activity and supplies the
        // cells.
        MyGridView goodsGrid = new MyGridView(this);
        goodsGrid.setNumColumns(2);
        goodsGrid.setBackgroundResource(R.color.white);
        goodsGrid.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));
        goodsGrid.setPadding(0, 10, 0, 10);
        goodsGrid.setOnItemClickListener(new GoodsItemClickListener(this));
        goodsGrid.setAdapter(new MarketDetailGoodsAdapter(this));
        contentLayout.addView(goodsGrid);
        // Requires recommendedGoods to be non-null, since size() is called on it directly.
        if (recommendedGoods.size() == 0) {
            contentLayout.removeAllViews();
            LinearLayout emptyView = (LinearLayout) getLayoutInflater().inflate(R.layout.shop_empty_view, null);
            LinearLayout.LayoutParams layout =
                    new LinearLayout.LayoutParams(new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));
            emptyView.setLayoutParams(layout);
            ImageView emptyImage = (ImageView) emptyView.findViewById(R.id.empty_img);
            emptyImage.setImageResource(R.drawable.empty_state);
            TextView emptyText = (TextView) emptyView.findViewById(R.id.txtMessage);
            emptyText.setText("暂无推荐商品");
            contentLayout.addView(emptyView);
        }
        // With more than six goods, a more button is appended below the grid and routed to onClick
        // like the more-shops button.
        if (recommendedGoods.size() > 6) {
            RelativeLayout moreGoodsView = (RelativeLayout) getLayoutInflater().inflate(R.layout.more_product, null);
            moreGoodsView.setOnClickListener(this);
            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.FILL_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 10, 0, 0);
            moreGoodsView.setLayoutParams(params);
            contentLayout.addView(moreGoodsView);
        }
    }

    /** 在滚动视图上投递滚动任务 */
    final void postScroll() {
        // Posting defers ScrollRunnable to the UI thread's message queue, so it runs after the
        // current call returns instead of immediately.
        scrollView.post(new ScrollRunnable(this));
    }

    /** 根据当前关注状态增减关注数 */
    final void updateFollowCount() {
        // The label must hold a plain integer or parseInt throws. The count is moved by the
        // current followed value: with text 12 and followed false it writes 13, and with followed
        // true it writes 11.
        int count = Integer.parseInt(followCountView.getText().toString());
        if (followed) {
            count--;
        } else {
            count++;
        }
        followCountView.setText(String.valueOf(count));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Search result: type 0 opens a keyword goods list, type 1 opens a shop list limited to
        // this market, and any other type opens nothing.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            keyword = data.getStringExtra("key_word");
            int type = data.getIntExtra("search_type", 0);
            if (type == 0) {
                startActivity(GoodsListActivity.createKeywordIntent(this, keyword, 1));
            } else if (type == 1) {
                startActivity(ShopListActivity2.newMarketIntent(this, keyword, marketId));
            }
        } else if (requestCode == 2002 && resultCode == RESULT_OK) {
            refreshFollow();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Until the detail has loaded, no result is set, so the caller receives the default
        // cancelled result.
        if (marketDetail != null) {
            Intent intent = getIntent();
            Intent iten = new Intent();
            // Echoes back the list position the caller supplied, or -1 if it supplied none, so the
            // caller can update that row.
            iten.putExtra("visit_market_detail_position", intent.getIntExtra("visit_market_detail_position", -1));
            iten.putExtra("visit_market_detail_isfollow", marketDetail.getIsFollowed());
            iten.putExtra("market_id", marketId);
            // The same follow flag goes out under two keys so callers reading either key get it.
            iten.putExtra("ranking_market_isfollow", marketDetail.getIsFollowed());
            setResult(RESULT_OK, iten);
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.map:
                Intent intent = new Intent(this, MainNearbyActivity.class);
                // Passes the market address text to the nearby screen as an extra.
                intent.putExtra("广州", marketAddressView.getText().toString());
                startActivity(intent);
                break;
            case R.id.share:
                ShareHelper.share(this, "", "", "", "");
                break;
            case R.id.search:
                // The result comes back to onActivityResult under request code 1001.
                startActivityForResult(SearchActivity2.createIntentForType(this, searchType, false), 1001);
                break;
            case R.id.archives:
                startActivity(MarketArchivesActivity.createIntent(this, marketId));
                break;
            case R.id.near_shop:
                /* 显示附近门店列表 */
                showStores();
                // The content is redrawn before the indicator slides to tab 0.
                slideHelper.slideTo(0);
                break;
            case R.id.recommend_product:
                showGoods();
                slideHelper.slideTo(1);
                break;
            case R.id.add_fav:
                /* 添加到收藏 */
                if (loginManager.isLoggedIn()) {
                    // op is 1 to follow and -1 to unfollow an already followed market;
                    // FavoriteToggleListener receives the same op so the response can be matched
                    // to the action.
                    int op = 1;
                    if (followed) {
                        op = -1;
                    }
                    followApi.opFollow(followType, marketId, op, new FavoriteToggleListener(this, op));
                } else {
                    // Request code 2002 is handled in onActivityResult by refreshing the follow
                    // state.
                    startActivityForResult(new Intent(this, LoginActivity.class), 2002);
                }
                break;
            case R.id.more_shop:
                startActivity(ShopListActivity.newIntent(this, marketId));
                break;
            case R.id.more_product:
                startActivity(GoodsListActivity.createMarketIntent(this, marketId));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // createContentView wraps the inflated layout, so findViewById below still finds the views
        // inside it.
        stateView = new StateViewBuilder(this).build();
        setContentView(stateView.createContentView(R.layout.activity_market_detail));
        stateView.setRetryListener(new DetailRetryListener(this));

        locationsManager = LocationsManager.getInstance(this);
        coordinates = locationsManager.getCoordinateString();

        loginManager = AccountManager.getInstance();

        marketDetailApi = new MarketApi(this);
        followApi = new FollowApi2(this);
        inflater = LayoutInflater.from(this);

        /* 顶栏 */
        ActionBarHelper actionBar = getTopBar();
        actionBar.setBackgroundRes(R.color.white);

        titleView = new TextView(this);
        titleView.setTextSize(20);
        titleView.setGravity(Gravity.CENTER);
        actionBar.setTitleView(titleView);


        rightActionView =
                (LinearLayout) getLayoutInflater().inflate(R.layout.market_detail_right_item, null);
        // The search icon in the top-bar item is hidden; the search entry is searchLayout.
        rightActionView.findViewById(R.id.shop_search).setVisibility(View.GONE);

        favButton = (ImageView) rightActionView.findViewById(R.id.add_fav);
        favButton.setOnClickListener(this);

        ImageView shareButton = (ImageView) rightActionView.findViewById(R.id.share);
        // The share button is hidden but still wired to onClick.
        shareButton.setVisibility(View.GONE);
        shareButton.setOnClickListener(this);

        rightActionView.setGravity(Gravity.CENTER);
        // The follow and share action group starts hidden.
        rightActionView.setVisibility(View.GONE);
        actionBar.setRightView(rightActionView);

        searchLayout = (RelativeLayout) findViewById(R.id.search);
        searchLayout.setOnClickListener(this);
        searchLayout.setVisibility(View.GONE);

        scrollView = (ScrollView) findViewById(R.id.scroll_view);

        nearShopLayout = (RelativeLayout) findViewById(R.id.near_shop);
        nearShopLayout.setOnClickListener(this);

        recommendLayout = (RelativeLayout) findViewById(R.id.recommend_product);
        recommendLayout.setOnClickListener(this);

        realTimePhotoLayout = (RelativeLayout) findViewById(R.id.real_time_photo);
        realTimePhotoLayout.setOnClickListener(this);

        commentLayout = (RelativeLayout) findViewById(R.id.comment);
        commentLayout.setOnClickListener(this);

        archivesLayout = (RelativeLayout) findViewById(R.id.archives);
        archivesLayout.setOnClickListener(this);

        mapLayout = (RelativeLayout) findViewById(R.id.map);
        mapLayout.setOnClickListener(this);

        contentLayout = (LinearLayout) findViewById(R.id.content);

        marketLogo = (ImageView) findViewById(R.id.marketLogo);
        marketNameView = (TextView) findViewById(R.id.marketName);
        followCountView = (TextView) findViewById(R.id.small_follow_count);
        marketScoreView = (TextView) findViewById(R.id.marketScore);
        ratingBar = (RatingBar) findViewById(R.id.ratingbar);
        commentsCountView = (TextView) findViewById(R.id.CommentsCount);
        impressionCountView = (TextView) findViewById(R.id.impressionCount);
        mainBusinessView = (TextView) findViewById(R.id.mainBusiness);
        marketAddressView = (TextView) findViewById(R.id.marketAddress);

        slideView = findViewById(R.id.slide_view);
        // The slide indicator is positioned relative to the nearby-stores tab, with a 10 dp value
        // converted to pixels for this screen.
        slideHelper = new SlideAnimator(nearShopLayout, slideView, DensityUtil.dipToPx(this, 10));

        marketId = getIntent().getIntExtra("market_id", 0);
        Log.d("", marketId + "");
        // The request is sent only after every view field is assigned and marketId is read, so the
        // id is set when it goes out.
        loadMarketDetail();
    }

    @Override
    protected void onDestroy() {
        // Cancels requests still in flight on both APIs as the activity is destroyed.
        marketDetailApi.cancelRequests();
        followApi.cancelRequests();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Only a non-empty store list makes onResume switch to content; otherwise the state view
        // keeps whatever state it was in.
        if (stores != null && !stores.isEmpty()) {
            stateView.showContent();
        }
        super.onResume();
    }


}
