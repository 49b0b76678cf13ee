/*
 * Loads one goods record by the id passed in the intent, renders it across a gallery, price block,
 * service badges, evaluations, store card and recommendation strip, and routes every tap through a
 * single onClick switch. The load callback must fill goodsDetail, goods and store before
 * showGoodsDetail runs, because the render reads them without null checks. Most actions are gated
 * on login, and buying is also gated on the goods being shown and the store being open. Static
 * methods that take the activity as an argument give listener objects a way to act on its fields,
 * such as the countdown timer, the image download task and the saved image path. Each render also
 * records a footprint row in a local ORM table.
 */
package com.brivaza.buyer.ui.activity.visitmarket.goodsdetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivaza.buyer.AppManager;
import com.brivaza.buyer.R;
import com.brivaza.buyer.AccountManager;
import com.brivaza.buyer.api.CartEditRequest;
import com.brivaza.buyer.api.CollectRequest;
import com.brivaza.buyer.api.GoodsConsultRequest;
import com.brivaza.buyer.model.FootMarkModle;
import com.brivaza.buyer.model.market.goods.Goods;
import com.brivaza.buyer.model.market.goods.Goods.PriceDetail;
import com.brivaza.buyer.model.market.goods.Goods.PriceRange;
import com.brivaza.buyer.model.market.goods.Goods.RecommendGoodsData;
import com.brivaza.buyer.model.market.goods.GoodsDetailV3;
import com.brivaza.buyer.model.market.goods.GoodsEvaluation;
import com.brivaza.buyer.model.market.goods.GoodsEvaluation.GoodsEvaluationAll;
import com.brivaza.buyer.model.market.goods.GoodsEvaluation.GoodsEvaluationData;
import com.brivaza.buyer.model.market.goods.StoreData;
import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.buyer.ui.activity.MainActivity;
import com.brivaza.buyer.ui.activity.category.FootprintDialog;
import com.brivaza.buyer.ui.activity.message.TestChatOneToOneActivity;
import com.brivaza.buyer.ui.activity.visitmarket.GoodsConsultActivity;
import com.brivaza.buyer.ui.activity.visitmarket.ShopDetailActivity;
import com.brivaza.buyer.ui.activity.visitmarket.ShopGoodsListActivity;
import com.brivaza.buyer.ui.adapter.market.goods.ViewListPagerAdapter;
import com.brivaza.buyer.ui.dialog.ActionDialog;
import com.brivaza.buyer.ui.dialog.ConfirmDialog;
import com.brivaza.lib.util.DateFormatter;
import com.brivaza.buyer.util.ShareHelper;
import com.brivaza.lib.util.DensityUtil;
import com.brivaza.lib.util.ImageSaveUtil;
import com.brivaza.lib.util.StringUtils;
import com.brivaza.lib.widget.VerticalPageLayout;
import com.brivaza.sellerbuyer.dialog.LoadingDialog;
import com.brivaza.sellerbuyer.net.DownloadListener;
import com.brivaza.sellerbuyer.net.DownloadTask;
import com.brivaza.sellerbuyer.quickreturnheader.NotifyingScrollView;
import com.brivaza.sellerbuyer.ui.ViewStateManager;
import com.brivaza.sellerbuyer.ui.StateViewBuilder;
import com.brivaza.sellerbuyer.util.ImageLoader2;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情
 * 
 */
public class GoodsDetailActivity extends BaseActivity implements View.OnClickListener {
    
    /**
     * Every id here gets this activity as its click listener in bindClickListeners, so each one
     * must exist in activity_goods_detail or findViewById returns null and binding throws.
     */
    private static final int[] clickViewIds = { R.id.goods_detail_top_back_btn,
            R.id.goods_detail_top_footprint_btn, R.id.goods_detail_gallery_pager,
            R.id.goods_detail_comment_more_tv, R.id.goods_detail_consult_btn,
            R.id.goods_detail_share_btn, R.id.goods_detail_collect_btn, R.id.goods_detail_buy_btn,
            R.id.goods_detail_attrs_tv, R.id.goods_detail_comment_title_Layout,
            R.id.goods_detail_comment_last_layout, R.id.goods_detail_spec_title_layout,
            R.id.goods_detail_color_size_layout, R.id.goods_detail_symbol_try_layout,
            R.id.goods_detail_symbol_self_layout, R.id.goods_detail_symbol_certification_layout,
            R.id.goods_detail_cart_btn, R.id.goods_detail_store_consult_tv,
            R.id.goods_detail_store_normal_layout, R.id.goods_detail_store_all_goods_tv };
            
    /**
     * Wraps the inflated layout with loading, error and retry states. The render ends with
     * showContent, so the real content stays hidden until every view is filled.
     */
    ViewStateManager contentLayout;
            
    RelativeLayout topLayout;
    
    /**
     * Read from the intent after the first load starts. It is only used later by click handlers
     * that open shop pages, so reading it last is enough.
     */
    int cloudKey = 0;
    
    private VerticalPageLayout pageLayout;
    
    ImageButton backButton, footprintButton;
    
    TextView cartNumText, collectButton;
    
    private SymbolDialog symbolDialog;
    
    private AttrsDialog attrsDialog; // 扩展信息弹框对象
    
    private FootprintDialog footprintDialog;  // 足迹弹出框对象
    
    AccountManager accountManager; // 管理类对象
            
    private GoodsConsultRequest goodsApi;  // 商品
    
    private CollectRequest collectApi; // 收藏
            
    private CartEditRequest recommendApi;

    NotifyingScrollView firstPageScrollView; /* 第一页 SrollView */

    /**
     * Stays "0" unless the intent carries a non-empty, digits-only id. Because of this, the
     * Integer.valueOf parse in the consult case never sees letters.
     */
    private String goodsId = "0";
   
    GoodsDetailV3 goodsDetail;  //商品V3

    Goods goods;  //商品

    StoreData store; //商店
         
    /**
     * Remains 0 when logged out. The chat case compares it with the store id to block chatting
     * with yourself.
     */
    private int userId = 0;        

    /**
     * Created only when an activity price is shown, and cancelled in onDestroy so it cannot tick
     * after the views are gone.
     */
    PriceCountDown countDownTimer;

    /**
     * Set to true only through markDataLoaded.
     */
    boolean dataLoaded = false;

    WebView imageDetailWebView; /* 详情图片 */
            
    LoadingDialog progressDialog; /* 加载框 */
            

    /**
     * 打开商品详情
     * 
     * @param context
     * @param id
     *            商品ID
     */
    public static Intent newIntent(Context context, String id) {
        // Carries only the goods id, so cloudKey falls back to 0 in onCreate.
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("param_goodsid", id);
        return intent;
    }

    /**
     * Builds the same intent as createIntentWithCloudKey, adding the key that is forwarded to shop
     * pages.
     */
    public static Intent newIntentWithCloudKey(Context context, String id, int cloudKey) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("param_goodsid", id);
        intent.putExtra("cloudIntentKey", cloudKey);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // The content view is the state manager wrapping the layout, not the raw layout, so retry
        // and empty states can replace it.
        contentLayout = new StateViewBuilder(this).build();
        contentLayout.setRetryListener(new RetryClickListener(this));
        setContentView(contentLayout.inflateContent(R.layout.activity_goods_detail));

         // 账户信息
        accountManager = AccountManager.getInstance();
        if (accountManager.isLoggedIn()) {
            // The uid must be numeric, or parseInt throws a NumberFormatException during creation.
            userId = Integer.parseInt(accountManager.getUser().getUid());
           
        }
        // V3接口
        goodsApi = new GoodsConsultRequest(this);
        
        // 收藏接口
        collectApi = new CollectRequest(this);
        
        // Despite its name, this request object is only used here to fetch the cart count.
        recommendApi = new CartEditRequest(this);

        // 进度条
        progressDialog = LoadingDialog.newDialog(this, "", getString(R.string.general_wait));
        
        // 实例化 传过来的商品ID
        Intent intent = getIntent();
        if (intent.hasExtra("param_goodsid")) { 
            goodsId = intent.getStringExtra("param_goodsid");
            // TextUtils.isDigitsOnly returns true for an empty string, so the isEmpty check is
            // what turns "" into "0". An id such as "12a" also falls back to "0".
            if (TextUtils.isEmpty(goodsId) || !TextUtils.isDigitsOnly(goodsId)) {
                goodsId = "0";
            }
        }

        // The base activity's bar is hidden because this layout draws its own top layout with back
        // and footprint buttons.
        getTopBar().hideActionBar();
       
        /* 实例化，隐藏ActivityTitleBar */
        topLayout = (RelativeLayout)findViewById(R.id.goods_detail_top_layout);
        backButton = (ImageButton)findViewById(R.id.goods_detail_top_back_btn);
        footprintButton = (ImageButton)findViewById(R.id.goods_detail_top_footprint_btn);
       
        // 设置顶部Layout高度
        ViewGroup.LayoutParams layoutParams = topLayout.getLayoutParams();
        // Sizes the custom top layout to the standard top bar height computed by DensityUtil.
        layoutParams.height = (int)DensityUtil.getTopBarHeight(this);
        topLayout.setLayoutParams(layoutParams);
        
        pageLayout = (VerticalPageLayout)findViewById(R.id.goods_detail_page_layout);
        firstPageScrollView = (NotifyingScrollView)findViewById(R.id.goods_detail_first_page_sv);//第一页的scrollView
        collectButton = (TextView)findViewById(R.id.goods_detail_collect_btn); // 添加收藏
        imageDetailWebView = (WebView)findViewById(R.id.goods_detail_image_detail_webview); // 商品详情
        cartNumText = (TextView)findViewById(R.id.goods_detail_cart_num_tv); //购物车数量
    
        //实例化，顶部图片Layout
        RelativeLayout galleryLayout = (RelativeLayout)findViewById(R.id.goods_detail_galley_layout);
        
        //计算顶部图片的高度
        ViewGroup.LayoutParams params = galleryLayout.getLayoutParams();
        // Makes the gallery square: height equals screen width, so a 1080 px wide screen gives a
        // 1080 px tall gallery.
        params.height = DensityUtil.getScreenSize(this).x;
        galleryLayout.setLayoutParams(params);
               
         // 设置图片详情
        WebSettings settings = imageDetailWebView.getSettings();
        // JavaScript is enabled, and LOAD_CACHE_ELSE_NETWORK serves any cached copy before going
        // to the network. Wide viewport with overview mode fits the detail page to the screen
        // width.
        imageDetailWebView.setWebChromeClient(new WebChromeClient());
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);        
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Long-pressing the detail images leads to the save-image flow in showSaveImageDialog and
        // saveImage.
        imageDetailWebView.setOnLongClickListener(new ImageDetailLongClickListener(this));
        
        bindClickListeners(); // 绑定点击事件
        
        // Connects pulling between the two vertical pages, page changes and first-page scrolling
        // to listener objects that hold this activity.
        pageLayout.setOnPullListener(new PageScrollListener(this));
        pageLayout.setOnPageChangeListener(new PageChangeListener(this));
        firstPageScrollView.setOnScrollChangedListener(new FirstPageScrollListener(this));
        // Starts the asynchronous detail request. Nothing in onCreate after this line depends on
        // its result.
        loadGoodsDetail();
        cloudKey = getIntent().getIntExtra("cloudIntentKey", 0);
    }

    /**
     * 加载商品信息
     */
    final void loadGoodsDetail() {     
        // The result arrives through GoodsDetailLoadCallback, which is given this activity. The
        // cart count is requested alongside it, and again on every onResume.
        goodsApi.getGoodsDetail(goodsId, new GoodsDetailLoadCallback(this));
        loadCartCount();
    }
    
    /**
     * 显示商品信息
     */
    static void showGoodsDetail(GoodsDetailActivity activity) {
        // Static and taking the activity, so it can be called from the load callback. It expects
        // goodsDetail, goods and store to be non-null.
        GoodsDetailV3 detail = activity.goodsDetail;
        // 记录足迹：已有记录则更新，否则新建
        FootMarkModle footMark = FootMarkModle.getInstance(detail);
        if (footMark != null) {
            // With no logged-in user, the lookup uses an empty uid, so anonymous visits share one
            // key.
            String emptyUid = "";
            try {
                Dao dao = AppManager.getDatabaseHelper().getDao(FootMarkModle.class);
                String uid = AccountManager.getInstance().getUser() != null
                        ? AccountManager.getInstance().getUser().getUid() : emptyUid;
                // Matches rows for this user and goods id with belong equal to 1.
                List list = dao.queryBuilder().where().eq("userId", uid).and()
                        .eq("id", detail.getGoods().getGoodsId()).and().eq("belong", 1).query();
                // If a row already exists, only its display columns and date are rewritten,
                // selected by that row's tid, which keeps its identity. Otherwise createOrUpdate
                // stores a new row.
                if (list != null && list.size() > 0) {
                    FootMarkModle saved = (FootMarkModle) list.get(0);
                    UpdateBuilder builder = dao.updateBuilder();
                    builder.updateColumnValue("name", footMark.getName());
                    builder.updateColumnValue("image", footMark.getImage());
                    builder.updateColumnValue("price", footMark.getPrice());
                    builder.updateColumnValue("address", footMark.getAddress());
                    // The date column is refreshed to the current time in milliseconds on every
                    // visit.
                    builder.updateColumnValue("date", System.currentTimeMillis());
                    builder.setWhere(builder.where().eq("tid", saved.getTid()));
                    builder.update();
                } else {
                    dao.createOrUpdate(footMark);
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        // The collect button's selected state mirrors the server flag. The collect click flips it
        // before the request completes.
        activity.collectButton.setSelected(activity.goods.ifCollect());
        // This is the same show-and-open condition that chooses the out-of-stock block and guards
        // the buy click.
        if (!activity.goods.ifShow() || !activity.store.isStoreOpen()) {
            activity.findViewById(R.id.goods_detail_buy_btn).setEnabled(false);
        }

        // 顶部图片
        ArrayList<String> images = activity.goods.getImages();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.goods_detail_gallery_pager);
        TextView indicator = (TextView) activity.findViewById(R.id.goods_detail_galley_pager_tv);
        // The indicator starts at the first page, so 5 images give "1/5". An empty list gives
        // "1/0" and a pager with no pages.
        int size = images.size();
        indicator.setText(String.format("%d/%d", Integer.valueOf(1), Integer.valueOf(size)));
        ArrayList<View> pages = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            ImageView image = new ImageView(activity);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader2.displayImage(images.get(i), image);
            // Each page's listeners get the full url list plus their own index, so a tap or long
            // press knows which image it came from.
            image.setOnClickListener(new GalleryImageClickListener(activity, images, i));
            image.setOnLongClickListener(new GalleryImageLongClickListener(activity, images, i));
            pages.add(image);
        }
        pager.setAdapter(new ViewListPagerAdapter(pages));
        // Passes the page count so the listener can rewrite the indicator as the user swipes.
        pager.setOnPageChangeListener(new GalleryPageChangeListener(activity, indicator, size));

        // The self-operated badge takes priority; the trial badge only appears for stores that are
        // not self-operated.
        if (activity.store.isSelfMarketing()) {
            activity.setViewVisible(R.id.goods_detail_type_self_tv, true);
        } else if (activity.store.isBaoxiao()) {
            activity.setViewVisible(R.id.goods_detail_type_try_tv, true);
        }
        TextView nameView = (TextView) activity.findViewById(R.id.goods_detail_goods_name_tv);
        // Ellipsizes the name to the screen width minus 40dp. For example, 1080 px at density 3
        // leaves 1080 − 120 = 960 px.
        int nameWidth = DensityUtil.getScreenSize(activity).x - DensityUtil.dipToPx(activity, 40.0F);
        nameView.setText(StringUtils.ellipsize(activity.goods.getGoodsName(), nameWidth, nameView.getTextSize()));

        // 价格
        ArrayList priceRanges = activity.goods.getPriceData().getPriceRange();
        if (activity.goods.ifShow() && activity.store.isStoreOpen()) {
            // When notActivity() is false, an activity price is running and replaces the normal
            // single or multi price rows.
            if (!activity.goods.getPriceData().notActivity()) {
                activity.setViewVisible(R.id.goods_detail_price_activity_layout, true);
                PriceDetail priceDetail = activity.goods.getPriceData().getPriceDetail();
                activity.setText(R.id.goods_detail_activity_price_tv, "¥" + priceDetail.getPrice());
                // The minimum quantity comes from the first range. It is empty when there are no
                // ranges, giving a label with only the unit.
                String lower = priceRanges.size() > 0 ? ((PriceRange) priceRanges.get(0)).getLower() : "";
                String oldPrice = "";
                TextView oldPriceView = (TextView) activity.findViewById(R.id.goods_detail_activity_old_price_tv);
                // Adds strike-through to the existing paint flags with a bitwise OR, keeping any
                // flags already set.
                oldPriceView.getPaint().setFlags(oldPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                // One range shows its price. Several show the last range's price, a dash, then the
                // first range's price: a first of 50 and a last of 40 give "¥40-¥50". No ranges
                // leave the text empty.
                if (priceRanges.size() == 1) {
                    oldPrice = "¥" + ((PriceRange) priceRanges.get(0)).getPrice();
                } else if (priceRanges.size() > 1) {
                    String firstPrice = "¥" + ((PriceRange) priceRanges.get(0)).getPrice();
                    String lastPrice = "¥" + ((PriceRange) priceRanges.get(priceRanges.size() - 1)).getPrice();
                    oldPrice = lastPrice + "-" + firstPrice;
                }
                oldPriceView.setText(oldPrice);
                // Builds the minimum-order label; for example, lower "10" with the unit appended
                // reads as 10 units or more.
                activity.setText(R.id.goods_detail_activity_num_tv, lower + activity.goods.getUnit() + "或以上");
                TextView remainingTimeView = (TextView) activity
                        .findViewById(R.id.goods_detail_activity_remaining_time_tv);
                long expireTime = priceDetail.getExpireTime();
                // Counts down to the activity's expire time in the given view. The finish listener
                // receives the price ranges, and hideActivityPrice, displaySinglePrice and
                // displayMultiPrice give it static ways to swap in the normal price.
                activity.countDownTimer = new PriceCountDown(expireTime, remainingTimeView);
                activity.countDownTimer.setOnFinishListener(new CountDownFinishListener(activity, priceRanges));
                activity.countDownTimer.start();
            } else if (priceRanges.size() == 1) {
                activity.showSinglePrice((PriceRange) priceRanges.get(0));
            } else if (priceRanges.size() > 1) {
                activity.showMultiPrice(priceRanges);
            }
        } else {
            // A hidden goods or a closed store shows only the out-of-stock block, with no price at
            // all.
            activity.setViewVisible(R.id.goods_detail_out_of_stock_layout, true);
        }

        // 服务标识
        if (activity.store.isSelfMarketing()) {
            activity.setViewVisible(R.id.goods_detail_symbol_self_layout, true);
            activity.setText(R.id.goods_detail_symbol_self_days_tv, activity.store.getBaoXiaoDay() + "天试卖");
        } else if (activity.store.isBaoxiao()) {
            activity.setViewVisible(R.id.goods_detail_symbol_try_layout, true);
            activity.setText(R.id.goods_detail_symbol_try_days_tv, activity.store.getBaoXiaoDay() + "天试卖");
        }
        // The certification row appears if any one of the three flags is set, and each child label
        // is then shown or hidden by its own flag.
        if (activity.store.isIntegrity() || activity.store.isTimeShipping() || activity.store.returnGoodsStatus()) {
            activity.setViewVisible(R.id.goods_detail_symbol_certification_layout, true);
            activity.setViewVisible(R.id.goods_detail_certification_integrity_tv, activity.store.isIntegrity());
            activity.setViewVisible(R.id.goods_detail_certification_return_tv, activity.store.returnGoodsStatus());
            activity.setViewVisible(R.id.goods_detail_certification_ontime_tv, activity.store.isTimeShipping());
        }
        // Self-operated stores name the platform as the service provider; all other stores name
        // the seller.
        activity.setText(R.id.goods_detail_certification_provider_tv,
                String.format("此商品由%s提供售前售后与配送服务",
                        activity.store.isSelfMarketing() ? "Vendora" : "卖家"));
        activity.setText(R.id.goods_detail_less_mix_tv, activity.store.getMixWholesale());
        // Colors and sizes are shown as a single line joined by joinStrings.
        activity.setText(R.id.goods_detail_colors_tv, joinStrings(activity.goods.getColors()));
        activity.setText(R.id.goods_detail_sizes_tv, joinStrings(activity.goods.getSizes()));

        // 评价
        GoodsEvaluationAll evaluationAll = activity.goods.getGoodsEvaluationAll();
        GoodsEvaluation evaluation = activity.goods.getGoodsEvaluation();
        // When evaluation is null, no comment view is touched at all, so neither the list nor the
        // no-comment text appears.
        if (evaluation != null) {
            ArrayList<GoodsEvaluationData> evaluations = evaluation.getData();
            int count = evaluation.getCount();
            if (evaluations != null && evaluations.size() > 0) {
                activity.setViewVisible(R.id.goods_detail_comment_arrow_iv, true);
                activity.setViewVisible(R.id.goods_detail_comment_last_layout, true);
                // Assumes the summary object is present whenever individual evaluations exist.
                activity.setText(R.id.goods_detail_comment_avg_tv, evaluationAll.getAvgEvaluation());
                activity.setText(R.id.goods_detail_comment_buyer_num_tv,
                        String.format("共有%s人评价", evaluationAll.getUserCount()));
                activity.setText(R.id.goods_detail_comment_zg_tv, evaluationAll.getAvgZg());
                activity.setText(R.id.goods_detail_comment_ml_tv, evaluationAll.getAvgMl());
                activity.setText(R.id.goods_detail_comment_bx_tv, evaluationAll.getAvgBx());
                // Subtracts one because the first evaluation is already shown below; a count of 8
                // gives "(7)". The bracketed part is passed with one red color to highlightColors.
                activity.setText(R.id.goods_detail_comment_more_tv,
                        StringUtils.highlightColors(String.format("查看更多评价[(%d)]", Integer.valueOf(count - 1)),
                                new int[] { activity.getResources().getColor(R.color.brivaza_red) }));
                if (evaluations != null && evaluations.size() > 0) {
                    // Index 0 is the one shown as the latest review.
                    GoodsEvaluationData last = evaluations.get(0);
                    ((RatingBar) activity.findViewById(R.id.goods_detail_comment_last_rating_bar))
                            .setRating(last.getEvaluationAvg());
                    activity.setText(R.id.goods_detail_comment_last_tv, String.valueOf(last.getEvaluationAvg()));
                    activity.setText(R.id.goods_detail_comment_last_user, last.getUserName());
                    activity.setText(R.id.goods_detail_comment_last_time_tv,
                            DateFormatter.formatMillisWithPattern(last.getAddTime().longValue() * 1000L, "yyyy-MM-dd"));
                    activity.setText(R.id.goods_detail_comment_last_content, last.getGoodsComment());
                    activity.setText(R.id.goods_detail_comment_last_address, last.getAddress());
                    // The "more" link appears only when there is more than the one review already
                    // displayed.
                    activity.setViewVisible(R.id.goods_detail_comment_more_tv, count > 1);
                }
            } else {
                activity.setViewVisible(R.id.goods_detail_comment_none_tv, true);
            }
        }

        // 店铺
        if (activity.store.isSelfMarketing()) {
            activity.setViewVisible(R.id.goods_detail_store_self_layout, true);
            ImageView logo = (ImageView) activity.findViewById(R.id.goods_detail_store_self_logo_iv);
            ImageLoader2.displayImage(activity.store.getStoreLogo(), logo, R.drawable.shop_logo);
            activity.setText(R.id.goods_detail_store_self_name_tv,
                    String.format("货源由【%s】提供", activity.store.getStoreName()));
            activity.setText(R.id.goods_detail_store_self_style_num_tv,
                    String.format("共提供%s款货源", activity.store.getGoodsCount()));
        } else {
            activity.setViewVisible(R.id.goods_detail_store_normal_layout, true);
            ImageView logo = (ImageView) activity.findViewById(R.id.goods_detail_store_normal_logo_iv);
            ImageLoader2.displayImage(activity.store.getStoreLogo(), logo, R.drawable.shop_logo);
            activity.setText(R.id.goods_detail_store_normal_name_tv, activity.store.getStoreName());
            activity.setText(R.id.goods_detail_store_normal_address_tv, activity.store.getMarketName());
            activity.setText(R.id.goods_detail_store_normal_evaluation_tv, activity.store.getAvgEvaluation());
            activity.setText(R.id.goods_detail_store_all_goods_tv,
                    StringUtils.highlightColors(String.format("所有商品[(%s)]", activity.store.getGoodsCount()),
                            new int[] { activity.getResources().getColor(R.color.brivaza_red) }));
            activity.setText(R.id.goods_detail_store_consult_tv,
                    StringUtils.highlightColors(String.format("进货咨询[(%s)]", activity.goodsDetail.getFaqNum()),
                            new int[] { activity.getResources().getColor(R.color.brivaza_red) }));
        }
        // Recommendations are filled before showContent, so the content state is revealed only
        // after the whole page is built.
        activity.showRecommendGoods();
        activity.contentLayout.showContent();
    }

    /**
     * 显示单价
     * 
     * @param priceRange
     */
    private void showSinglePrice(PriceRange priceRange) {
        // Shows one price with its minimum quantity, for example the first range's lower bound
        // followed by the unit and the "or more" text.
        setViewVisible(R.id.goods_detail_price_single_layout, true);
        setText(R.id.goods_detail_single_price_num_tv, priceRange.getLower() + goods.getUnit() + "或以上");
        setText(R.id.goods_detail_single_price_tv, "¥" + priceRange.getPrice());
    }

    /**
     * Static entry point so code holding only the activity can show the single price.
     */
    static void displaySinglePrice(GoodsDetailActivity activity, PriceRange priceRange) {
        activity.showSinglePrice(priceRange);
    }
    
    /**
     * 显示多价
     * 
     * @param priceRanges
     */
    private void showMultiPrice(ArrayList<PriceRange> priceRanges) {
        // Inflates one row per range and appends it after any rows the layout already holds.
        LinearLayout list = (LinearLayout)findViewById(R.id.goods_detail_price_multi_layout);
        list.setVisibility(View.VISIBLE);
        for (PriceRange item : priceRanges) {
            LinearLayout view = (LinearLayout)LayoutInflater.from(this).inflate(
                    R.layout.item_goods_detail_price, list, false);
            setText(view, R.id.goods_detail_item_price_tv, "¥" + item.getPrice());
            // The range text is built by the model from the unit.
            setText(view, R.id.goods_detail_item_num_tv, item.getRange(goods.getUnit()));
            list.addView(view);
        }
    }

    /**
     * Takes a raw list; every element must be a PriceRange or the loop in showMultiPrice throws
     * ClassCastException.
     */
    static void displayMultiPrice(GoodsDetailActivity activity, ArrayList priceRanges) {
        activity.showMultiPrice(priceRanges);
    }

    /**
     * 活动结束后隐藏活动价
     */
    static void hideActivityPrice(GoodsDetailActivity activity) {
        activity.setViewVisible(R.id.goods_detail_price_activity_layout, false);
    }

    /**
     * Static setter so code holding only the activity can flag the loaded state.
     */
    static void markDataLoaded(GoodsDetailActivity activity) {
        activity.dataLoaded = true;
    }
    
    /**
     * 显示推荐商品
     */
    final void showRecommendGoods() {
        LinearLayout recommendLayout = (LinearLayout)findViewById(R.id.goods_detail_recommend_layout);
        ArrayList<RecommendGoodsData> items = goods.getRecommendGoodsData();
        // Caps the strip at 12 items: 20 recommendations show 12, and 5 show 5.
        int max = items.size() >= 12 ? 12 : items.size();
        for (int i = 0; i < max; i++) {
            RecommendGoodsData item = items.get(i);
            LinearLayout layout = (LinearLayout)LayoutInflater.from(this).inflate(
                    R.layout.item_goods_details_recommend, recommendLayout, false);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)layout.getLayoutParams();
            // Only items after the first get a 10dp left margin, so the strip starts flush.
            if (i != 0) {
                lp.leftMargin = DensityUtil.dipToPx(this, 10.0F);
            }
            ImageView logo = (ImageView)layout.findViewById(R.id.goods_detail_recommend_logo_iv);
            TextView name = (TextView)layout.findViewById(R.id.goods_detail_recommend_name_iv);
            TextView price = (TextView)layout
                    .findViewById(R.id.goods_detail_recommend_price_iv);
            ImageLoader2.displayRoundImage(item.getGoodsImage(), logo, DensityUtil.dipToPx(this, 4.0F));
            
            // Item names are ellipsized to a fixed 90dp width.
            name.setText(
                    StringUtils.ellipsize(item.getGoodsName(), DensityUtil.dipToPx(this, 90.0F), name.getTextSize()));
            
            price.setText("¥" + item.getGoodsPrice());
            layout.setOnClickListener(new RecommendGoodsClickListener(this, item));
            recommendLayout.addView(layout);
        }
    }
    
    /**
     * 提示登陆
     * 
     * @param msg
     */
    private void showLoginDialog(String msg) {
        // The confirm listener holds this activity; the dialog body explains why login is needed
        // for the current action.
        new ConfirmDialog(this).setListener(new LoginConfirmListener(this)).setTitleText("登录")
                .setMessage(msg).setConfirmText("登录").show();
    }
    
    /**
     * 绑定点击事件
     */
    private void bindClickListeners() {
        // Binds this activity to every id in clickViewIds; it must run after setContentView.
        for (int id : clickViewIds) {
            findViewById(id).setOnClickListener(this);
        }
    }
    
    /**
     * 点击事件处理
     */
    @Override
    public void onClick(View view) {
        // goods and store are read directly in several cases, so these branches assume the detail
        // has already loaded.
        switch (view.getId()) {
            case R.id.goods_detail_top_back_btn: // 返回上一个Activity
                onBackPressed();
                break;
            case R.id.goods_detail_top_footprint_btn: // 足迹
                // The footprint dialog is created on first use and reused afterwards.
                if (accountManager.isLoggedIn()) {
                    if (footprintDialog == null) {
                        footprintDialog = new FootprintDialog(this);
                    }
                    footprintDialog.show();
                } else {
                    showLoginDialog("您需要登录才能查看您的足迹。");
                }
                break;
            case R.id.goods_detail_consult_btn: // 私聊
                String storeId = goods.getStoreId();
                // A store id of "0" is treated as invalid before login is checked, so logged-out
                // users still see the error toast.
                if ("0".equals(storeId)) {
                    showToast("店铺信息错误");
                } else if (!accountManager.isLoggedIn()) {
                    showLoginDialog("您需要登录才能与对方聊天。");
                } else if (storeId.equals(String.valueOf(userId))) {
                    showToast("不能和自己聊天");
                } else {
                    startActivity(TestChatOneToOneActivity.newIntent(this, storeId, goodsDetail, store.getTel()));
                }
                break;
            case R.id.goods_detail_share_btn: // 分享
                Goods.GoodsShare goodsShare = goods.getGoodsShare();
                // Sharing happens only when share data exists and has non-empty content; otherwise
                // the tap does nothing.
                if (goodsShare != null && goodsShare.getContent().length() > 0) {
                    ShareHelper.share(this, goods.getGoodsName(), goodsShare.getContent(),
                            goodsShare.getUrl(), goodsShare.getImage());
                }
                break;
            case R.id.goods_detail_collect_btn: // 收藏
                if (accountManager.isLoggedIn()) {
                    progressDialog.show();
                    // Flips the button immediately. goods.ifCollect() still holds the old state,
                    // so the request sends -1 when the goods is already collected and 1 when it is
                    // not.
                    collectButton.setSelected(!goods.ifCollect());
                    // Integer.valueOf throws a NumberFormatException on a non-numeric goods id.
                    final int collectId = Integer.valueOf(goods.getGoodsId());
                    collectApi.collect(
                            1,
                            collectId,
                            goods.ifCollect() ? -1 : 1,  
                            new CollectCallback(this));
                } else {
                    showLoginDialog("您需要登录才能收藏");
                }
                break;
            case R.id.goods_detail_cart_btn: // 购物车
                // Returns to the main screen with an event extra pointing at the cart tab.
                // CLEAR_TOP plus finish removes this page from the stack.
                Intent i = new Intent(this, MainActivity.class);
                i.putExtra("event", R.id.main_shop_car);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();
                break;
            case R.id.goods_detail_buy_btn: // 立即购买
            case R.id.goods_detail_spec_title_layout:
            case R.id.goods_detail_color_size_layout:
                // Does nothing when the goods is hidden or the store is closed, matching the
                // disabled buy button.
                if (goods.ifShow() && store.isStoreOpen()) {
                    if (accountManager.isLoggedIn()) {
                        startActivity(GoodsCartEditActivity.createIntent(this, goodsId, 1));
                        // Zero transition resources open the edit screen without an animation.
                        overridePendingTransition(0,0);
                    } else {
                        showLoginDialog("您需要登录才能操作");
                    }
                }
                break;
            case R.id.goods_detail_symbol_try_layout:
                // Dialog types are 1 for trial, 0 for self-operated and 2 for certification,
                // matching the badge layouts.
                showSymbolDialog(1);
                break;
            case R.id.goods_detail_symbol_self_layout:
                showSymbolDialog(0);
                break;
            case R.id.goods_detail_symbol_certification_layout:
                showSymbolDialog(2);
                break;
            case R.id.goods_detail_attrs_tv: // 扩展信息BTN
                // Created once with the goods attributes from the first tap; later taps reuse the
                // same dialog and arguments.
                if (attrsDialog == null) {
                    attrsDialog = new AttrsDialog();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("attrs", goods.getGoodsAttrs());
                    attrsDialog.setArguments(bundle);
                }
                attrsDialog.show(getSupportFragmentManager(), "attrs");
                break;
            case R.id.goods_detail_comment_title_Layout:// 点击更多评论
            case R.id.goods_detail_comment_last_layout:
            case R.id.goods_detail_comment_more_tv:
                // Opens the full comment list only when at least one evaluation is counted.
                if (goods.getGoodsEvaluation() != null && goods.getGoodsEvaluation().getCount() > 0) {
                    startActivity(GoodsCommentActivity.createIntent(
                            this, goods.getGoodsId(), goods.getGoodsEvaluationAll()));
                }
                break;
            case R.id.goods_detail_store_normal_layout: // 进入店铺
                // A non-numeric store id makes Integer.valueOf throw. A value of 0 is reported as
                // invalid store information.
                int shopId = Integer.valueOf(goods.getStoreId());
                if (shopId == 0) {
                    showToast("店铺信息错误");
                } else {
                    Intent intentshop = new Intent(GoodsDetailActivity.this, ShopDetailActivity.class);
                    intentshop.putExtra("shop_id", shopId);
                    intentshop.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intentshop.putExtra("cloudIntentKey", cloudKey);
                    startActivity(intentshop);
                }
                break;
                
            case R.id.goods_detail_store_all_goods_tv: // 所有宝贝
                int jumpId = Integer.valueOf(goods.getStoreId());
                if (jumpId == 0) {
                    showToast("店铺信息错误");
                } else {
                    // The store's goods count is parsed from text, so it must be numeric.
                    startActivity(ShopGoodsListActivity.newIntent(this, jumpId,
                            Integer.valueOf(store.getGoodsCount()).intValue(), cloudKey));
                }
                break;
            case R.id.goods_detail_store_consult_tv: // 商品咨询
                // onCreate keeps goodsId digits-only, defaulting to "0".
                startActivity(GoodsConsultActivity.createIntent(this, Integer.valueOf(goodsId).intValue()));
                break;
        }
    }
    
    /**
     * 显示标识说明弹框
     * 
     * @param which
     *            标识类型
     */
    private void showSymbolDialog(int which) {
        // A single dialog instance is reused. Its type is set before each show, and the type also
        // serves as the fragment tag.
        if (symbolDialog == null) {
            symbolDialog = new SymbolDialog();
        }
        symbolDialog.setType(which);
        symbolDialog.show(getSupportFragmentManager(), String.valueOf(which));
    }
    
    /**
     * 设置View是否显示或隐藏
     * 
     * @param id
     *            组件ID
     * @param visible
     *            是否显示
     */
    private void setViewVisible(int id, boolean visible) {
        // The id must exist in the current layout, or v is null and setVisibility throws. Hiding
        // uses GONE, so the view takes no space.
        View v = findViewById(id);
        v.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Also runs on the first resume, so a logged-in user triggers two cart count requests on
        // launch: one from loadGoodsDetail and one here.
        loadCartCount();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending detail and collect requests and stops the countdown so no callback
        // touches destroyed views.
        goodsApi.cancelAll();
        collectApi.cancelAll();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
    
    /**
     * 拼接字符串
     * 
     * @param list
     * @return
     */
    static String joinStrings(ArrayList<String> list) {
        // Separates items with tab-comma-tab, so ["red","blue"] becomes "red\t,\tblue". An empty
        // list gives "".
        StringBuffer bf = new StringBuffer("");
        for (int i = 0; i < list.size(); i++) {
            bf.append(list.get(i));
            bf.append(i == list.size() - 1 ? "" : "\t,\t");
        }
        return bf.toString();
    }
    
    /**
     * 加载购物车数量
     */
    private void loadCartCount() {
        // Logged-out users never request a cart count.
        if (accountManager.isLoggedIn()) {
            recommendApi.getCartCount(new CartCountCallback(this));
        }
    }
    
    /**
     * Written by saveImage and read by onImageSaved to name the saved file in the toast and
     * gallery refresh.
     */
    String savedImagePath;
    
    /**
     * One listener instance, holding this activity, is shared by every download task.
     */
    DownloadListener downloadCallback = new ImageDownloadListener(this);
    
    /**
     * Non-null while a download is running; showSaveImageDialog checks it, and clearDownloadTask
     * resets it.
     */
    DownloadTask imageDownloadTask;

    /**
     * 长按图片时弹出保存选项，下载进行中时不弹出
     */
    static void showSaveImageDialog(GoodsDetailActivity activity, String url) {
        // While a download is in progress, a long press shows nothing.
        if (activity.imageDownloadTask == null) {
            new ActionDialog(activity).addItem("保存图片")
                    .setOnItemClickListener(new SaveImageClickListener(activity, url)).show();
        }
    }

    static void clearDownloadTask(GoodsDetailActivity activity) {
        activity.imageDownloadTask = null;
    }

    /**
     * 保存图片到相册目录，缓存中已有时直接复制，否则下载
     */
    static void saveImage(GoodsDetailActivity activity, String url) {
        // External storage must be mounted; otherwise only a toast is shown.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            activity.showToast("没有挂载SD卡，无法保存图片。");
        } else {
            // Images go into a subfolder of the public DCIM directory, which is created if
            // missing.
            activity.savedImagePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                    + File.separator + "vendora" + File.separator;
            File dir = new File(activity.savedImagePath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // Each file is named by the current time in milliseconds plus ".jpg", so successive
            // saves get distinct names.
            activity.savedImagePath = activity.savedImagePath + System.currentTimeMillis() + ".jpg";
            // Copies from the image cache when possible and reports success at once; otherwise it
            // starts an asynchronous download to the same path.
            if (ImageLoader2.saveCachedImage(url, activity.savedImagePath)) {
                activity.onImageSaved();
            } else {
                activity.imageDownloadTask = new DownloadTask(url, new File(activity.savedImagePath),
                        activity.downloadCallback);
                // Runs in the background and reports to downloadCallback, which is tied to this
                // activity.
                activity.imageDownloadTask.execute(new Void[0]);
            }
        }
    }

    /**
     * Shows the saved path and asks the gallery to pick up the new file.
     */
    final void onImageSaved() {
        showToast("已经保存图片至 " + savedImagePath);
        ImageSaveUtil.refreshGallery(this, savedImagePath);
    }

    /**
     * Builds the same intent as newIntentWithCloudKey: the goods id plus the key forwarded to shop
     * pages.
     */
    public static Intent createIntentWithCloudKey(Context context, String id, int cloudKey) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("param_goodsid", id);
        intent.putExtra("cloudIntentKey", cloudKey);
        return intent;
    }

   
}
