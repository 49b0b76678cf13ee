/*
 * Builds the buyer home screen. onCreateView inflates the layout, looks up the section views,
 * wires click and touch listeners, creates the home and message API objects, starts the home data
 * request and registers a broadcast receiver. Responses arrive in callback classes in this
 * package, which read and write the fragment's package-private fields directly, so those fields
 * are the state they share. Banner auto-scroll uses one Runnable posted on the fragment's Handler
 * with a 3000 ms delay. Lifecycle callbacks stop it on pause, hide and destroy and restart it on
 * resume and show.
 */
package com.brivaza.buyer.ui.home;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.AccountManager;
import com.brivaza.buyer.LocationsManager;
import com.brivaza.buyer.api.HomeApi;
import com.brivaza.buyer.api.MessageApi;
import com.brivaza.buyer.model.home.Advertise;
import com.brivaza.buyer.model.home.HomeData;
import com.brivaza.buyer.ui.activity.category.CategoryActivity;
import com.brivaza.buyer.ui.activity.homepage.ScanQRCodeByZBarActivity;
import com.brivaza.buyer.ui.activity.hotshot.HotShotActivity;
import com.brivaza.buyer.ui.activity.search.SearchActivity2;
import com.brivaza.buyer.ui.activity.visitmarket.GoodsListActivity;
import com.brivaza.buyer.ui.activity.visitmarket.VisitMarketActivity;
import com.brivaza.buyer.ui.banner.BannerAdapter;
import com.brivaza.buyer.ui.view.FeatureMarket;
import com.brivaza.buyer.ui.view.shopcar.BrivazaRecommendView;
import com.brivaza.buyer.ui.view.shopcar.HotMarketView;
import com.brivaza.buyer.ui.view.shopcar.TimeLimitSalePriceView;
import com.brivaza.buyer.ui.view.shopcar.TrySaleView;
import com.brivaza.lib.util.ViewUtils;
import com.brivaza.sellerbuyer.ui.activity.ActionBarHelper;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;

public class HomePageFragment extends BaseToastFragment implements View.OnClickListener, View.OnTouchListener {
    private LayoutInflater inflater;

    private LocationsManager locationsManager;

    /* 获取获取首页数据的对象 */
    HomeApi homeApi;

    /* 请求消息数 */
    MessageApi messageApi;

    /**
     * Holds the latest successful home response and is replaced on every success; it may be null
     * when a response carries no data.
     */
    HomeData homeData;

    HotMarketView hotMarketView;
    FeatureMarket featureMarketView;
    TrySaleView trySaleView;

    BrivazaRecommendView recommendView;

    /* 左右滑动的广告条 */
    ImageView dotImage = null;
    ViewPager advPager = null;
    /**
     * The banner page the auto-scroll task moves to. It is incremented before use and reset to 0
     * when it reaches dotViews.length.
     */
    int currentAdvIndex = 0;
    ArrayList<Advertise> advList = new ArrayList<Advertise>();
    /**
     * Holds one indicator per advert and is rebuilt on each response that has adverts; while it is
     * null the auto-scroll task does nothing.
     */
    ImageView[] dotViews = null;

    private ScrollView scrollView;

    private FrameLayout rightTitleBar;

    private ImageView topbarRightBtn;

    LinearLayout bannerDotContainer;
    private View scrollToView;
    ImageView scrollToTopImage;
    private View centerTitleView;
    private ImageView zxingBtn;

    Activity activity;

    // 幻灯片的adapter
    BannerAdapter advAdapter;

    AccountManager appInstance = AccountManager.getInstance();
    TimeLimitSalePriceView timeLimitSaleView;

    PullToRefreshScrollView refreshScrollView;

    private ActionBarHelper titleBar;
    View bannerLayout;
    /**
     * The next recommended-goods page to request. It starts at 2, and RecommendCallback increments
     * it only after a response without a message.
     */
    int recommendPage = 2;
    /**
     * Created with no Looper argument, so it posts to the looper of the thread that constructs the
     * fragment; auto-scroll and refresh-stop tasks all run through it.
     */
    Handler handler = new Handler();
    ImageView topBarMessage;

	/**
	 * Created along with the fragment, registered in onCreateView and unregistered in onDestroy.
	 */
	private BroadcastReceiver dataReceiver = new HomeDataReceiver(this);

    /**
     * The request is asynchronous; HomeDataCallback handles the result, fills the sections and
     * then makes the statistics and message-count requests.
     */
    final void loadHomeData() {
        homeApi.getBuyerIndex(new HomeDataCallback(this));
    }

    /* 加载下一页推荐商品 */
    final void loadRecommendGoods() {
        // Sends the current recommendPage. If the response carries a message the counter stays the
        // same, so the next call asks for the same page again.
        homeApi.getRecommendGoods(recommendPage, new RecommendCallback(this));
    }

    /**
     * 加载下一批推荐商品，并把推荐栏滚动到顶部
     */
    final void scrollToTop() {
        // The request is asynchronous, so the scroll below starts at once and does not wait for
        // the new goods.
        loadRecommendGoods();
        scrollView.smoothScrollTo(0, scrollToView.getTop());
    }

    /**
     * Must run after centerTitleView has been inflated, because it installs that view as the title
     * and looks up the message, scan and search controls inside it; onHiddenChanged calls it again
     * each time the fragment is shown.
     */
    private void initTitleBar() {
        titleBar = getTopBar();
        titleBar.setupLayout();
        titleBar.setLeftVisible(false);
        titleBar.setTitleView(centerTitleView);
        titleBar.setLeftVisible(false);
        centerTitleView.setOnClickListener(this);
        topBarMessage = (ImageView) centerTitleView.findViewById(R.id.top_bar_message);
        zxingBtn = (ImageView) centerTitleView.findViewById(R.id.home_title_zxing_btn);
        zxingBtn.setOnClickListener(this);
        centerTitleView.findViewById(R.id.search_layout).setOnClickListener(this);
        topBarMessage.setOnClickListener(new MessageClickListener(this));

    }

    /**
     * One shared instance lets removeCallbacks in stopAutoScroll find and remove the exact
     * Runnable that was posted.
     */
    private Runnable autoScrollRunnable = new AdvAutoScrollTask(this);

    /**
     * Leaves one auto-scroll post pending, due 3000 ms from now.
     */
    private void restartAutoScroll() {
        stopAutoScroll();
        scheduleAutoScroll();
    }

    final void stopAutoScroll() {
        handler.removeCallbacks(autoScrollRunnable);
    }

    /**
     * Removing first means repeated calls, such as one per finger lift on the banner, restart the
     * 3000 ms countdown instead of queueing extra posts.
     */
    final void scheduleAutoScroll() {
        stopAutoScroll();
        handler.postDelayed(autoScrollRunnable, 3000);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // Dispatches on the clicked view's ID; IDs not listed here are ignored.
        switch (view.getId()) {
            case R.id.scroll_to_top:
                scrollView.smoothScrollTo(0, 0);
                // The animation's listener hides the button when the animation ends.
                Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.home_page_scroll_to_top);
                animation.setAnimationListener(new ScrollToTopAnimationListener(this));
                scrollToTopImage.setAnimation(animation);
                break;
            case R.id.main_page_stroll_market:
                activity.startActivity(new Intent(activity, VisitMarketActivity.class));
                break;

            case R.id.main_page_new_style:
                intent = new Intent(activity, HotShotActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.main_page_hot_sale:
                intent = GoodsListActivity.createSalesIntent(activity);
                activity.startActivity(intent);
                break;
            case R.id.main_page_category:
                activity.startActivity(new Intent(activity, CategoryActivity.class));
                break;
            case R.id.home_title_zxing_btn:
                activity.startActivity(new Intent(activity, ScanQRCodeByZBarActivity.class));
                break;
            case R.id.search_layout:
                intent = SearchActivity2.createIntentForType(activity, -1, true);
                activity.startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        this.inflater = inflater;
        activity = getActivity();
        View view = this.inflater.inflate(R.layout.fragment_main_page, null);
        // Works with onTouch, which returns true, so touches that reach the root view are consumed
        // there.
        view.setOnTouchListener(this);

        locationsManager = LocationsManager.getInstance(getActivity());
        homeApi = new HomeApi(activity);
        messageApi = new MessageApi(activity);

        refreshScrollView = (PullToRefreshScrollView) view.findViewById(R.id.pull_refresh_scrollview);

        // The inner ScrollView is kept separately because the scroll-to-top actions scroll it
        // directly.
        scrollView = refreshScrollView.getRefreshableView();

        refreshScrollView.setOnRefreshListener(new ScrollViewRefreshListener(this));

        // Over-scroll is turned off only when the manufacturer or the brand string matches this
        // one name, ignoring case.
        if ("Meizu".equalsIgnoreCase(Build.MANUFACTURER) || "Meizu".equalsIgnoreCase(Build.BRAND)) {
            ViewUtils.disableOverScroll(scrollView);
        }

        bannerLayout = view.findViewById(R.id.banner_layout);
        view.findViewById(R.id.main_page_category).setOnClickListener(this);
        view.findViewById(R.id.main_page_stroll_market).setOnClickListener(this);
        view.findViewById(R.id.main_page_new_style).setOnClickListener(this);
        view.findViewById(R.id.main_page_hot_sale).setOnClickListener(this);
        timeLimitSaleView = (TimeLimitSalePriceView) view.findViewById(R.id.time_limit_sale_price);
        hotMarketView = (HotMarketView) view.findViewById(R.id.main_page_hot_market_view);
        featureMarketView = (FeatureMarket) view.findViewById(R.id.main_page_feature_market_view);
        trySaleView = (TrySaleView) view.findViewById(R.id.main_page_try_sale);
        recommendView = (BrivazaRecommendView) view.findViewById(R.id.main_page_brivaza_recommend_view);
        recommendView.setOnChangeListener(new ShopCarListener(this));

        scrollToView = view.findViewById(R.id.scroll_to_view);
        scrollToTopImage = (ImageView) view.findViewById(R.id.scroll_to_top);
        scrollToTopImage.setOnClickListener(this);
        scrollToTopImage.setVisibility(View.GONE);
        // Inflated without a parent because initTitleBar hands it to the title bar as the title
        // view.
        centerTitleView = this.inflater.inflate(R.layout.main_title_center, null);
        rightTitleBar = (FrameLayout) this.inflater.inflate(R.layout.main_title_right, null);
        topbarRightBtn = (ImageView) rightTitleBar.findViewById(R.id.topbar_right_btn);
        advPager = (ViewPager) view.findViewById(R.id.adv_pager);
        // The adapter shares advList. HomeDataCallback refills that list and then notifies the adapter.
        advAdapter = new BannerAdapter(getActivity(), advList);
        advPager.setAdapter(advAdapter);
        advPager.setOnPageChangeListener(new BannerPageChangeListener(this));
        // Pauses banner auto-scroll while a finger is down and schedules it again when the finger
        // lifts.
        advPager.setOnTouchListener(new BannerTouchListener(this));
        bannerDotContainer = (LinearLayout) view.findViewById(R.id.viewGroup);

        // Must come after centerTitleView is inflated above, since initTitleBar uses it.
        initTitleBar();
        loadHomeData();
        IntentFilter filter = new IntentFilter("com.brivaza.buyer.revice.data");
        getActivity().registerReceiver(dataReceiver, filter);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes any pending banner post so the task cannot run after destroy; the receiver is
        // unregistered from the same activity it was registered with in onCreateView.
        stopAutoScroll();
        homeApi.cancelRequests();
        messageApi.cancelRequests();
        getActivity().unregisterReceiver(dataReceiver);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            stopAutoScroll();
        } else {
            initTitleBar();
            restartAutoScroll();
        }
    }

    @Override
    public void onPause() {
        // Together with onResume, this ensures no banner post stays pending while the fragment is
        // paused.
        super.onPause();
        stopAutoScroll();
    }

    @Override
    public void onResume() {
        super.onResume();
        restartAutoScroll();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Consumes every touch that reaches the root view; child views still get each event first.
        return true;
    }
}
