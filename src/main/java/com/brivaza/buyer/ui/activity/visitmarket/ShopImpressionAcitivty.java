/*
 * Shows a shop's ratings and impression reviews. A list carries a summary header with average
 * score, review count, three dimension labels, a rating bar and three progress bars, and footer
 * buttons can leave a comment, show a favourite toast, open similar stores or open a chat with the
 * shop. Both load methods call ShopApi.getShopImpression with shopId and pageNo; loadImpressions
 * passes ImpressionDetailCallback and refreshImpressions passes ImpressionEvalPageCallback.
 * stateManager wraps the content view and holds a retry listener. onResume loads only while
 * impression is still null.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.api.ShopApi;
import com.brivaza.buyer.model.market.ShopImpression;
import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.buyer.ui.activity.message.TestChatOneToOneActivity;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.ui.StateViewBuilder;
import com.brivaza.sellerbuyer.ui.ViewStateManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * 店铺印象评价页面
 */
public class ShopImpressionAcitivty extends BaseActivity implements OnClickListener {

    /**
     * 视图状态管理器
     */
    ViewStateManager stateManager;
    private ShopApi shopApi;
    /**
     * onResume treats null as not yet loaded and starts loadImpressions.
     */
    ShopImpression impression;

    private int shopId;
    LayoutInflater inflater;
    PullToRefreshListView listView;
    ImpressionEvalAdapter impressionAdapter;
    private Button commentButton;
    // 头部视图
    private LinearLayout headView;
    TextView avgScoreView;
    TextView evalNumView;
    TextView dimensionView1;
    TextView dimensionView2;
    TextView dimensionView3;
    RatingBar ratingBar;
    ProgressBar progressBar1;
    ProgressBar progressBar2;
    ProgressBar progressBar3;
    // 最底部操作按钮
    private LinearLayout favLayout, similarLayout, contactLayout;
    /**
     * Starts at 0, and both requests in this class send it unchanged.
     */
    int pageNo = 0;

    /**
     * 刷新印象评价
     */
    protected final void refreshImpressions() {
        // Sends the same request as loadImpressions, but its result goes to a different callback.
        shopApi.getShopImpression(shopId, pageNo, new ImpressionEvalPageCallback(this));
    }

    /**
     * 加载印象评价
     */
    protected final void loadImpressions() {
        shopApi.getShopImpression(shopId, pageNo, new ImpressionDetailCallback(this));
    }

    @Override
    public void onClick(View v) {
        // Each case matches the id of a view that onCreate registers with this listener.
        switch (v.getId()) {
            case R.id.toComment:
                /* 去评论 */
                Intent intent = new Intent(this, AddShopImpressionActivity.class);
                // The receiving screen gets the shop under the same shop_id key this activity
                // reads.
                intent.putExtra("shop_id", shopId);
                startActivity(intent);
                overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
                break;
            case R.id.fav_shop:
                // 收藏店铺
                ToastUtils.showToast(this, "收藏成功!");
                break;
            case R.id.similarStore:
                // 查看同类店铺
                Intent intent_vsVC = new Intent(this, SimilarStoreActivity.class);
                intent_vsVC.putExtra("shop_id", shopId);
                startActivity(intent_vsVC);
                break;
            case R.id.contactSaler:
                // 与卖家联系
                startActivity(TestChatOneToOneActivity.createIntent(this, String.valueOf(shopId)));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The state manager builds the content view, which must be set before the findViewById
        // calls below can find anything.
        stateManager = new StateViewBuilder(this).build();
        setContentView(stateManager.createContentView(R.layout.activity_shop_impression));
        stateManager.setRetryListener(new ImpressionRetryListener2(this));
        inflater = LayoutInflater.from(this);
        shopApi = new ShopApi(this);

        // Falls back to 33 when the intent has no shop_id extra.
        shopId = getIntent().getIntExtra("shop_id", 33);
        // 初始化topbar视图
        getTopBar().setTitle("评分与评价");

        // ---------初始化视图控件 -----------------
        commentButton = (Button) findViewById(R.id.toComment);
        commentButton.setOnClickListener(this);
        // 评价listview
        listView = (PullToRefreshListView) findViewById(R.id.listView);
        // The header is added before setAdapter, as older Android ListView versions require.
        headView = (LinearLayout) inflater.inflate(R.layout.shop_impression_head_view, null);
        avgScoreView = (TextView) headView.findViewById(R.id.evalAvgScore);
        evalNumView = (TextView) headView.findViewById(R.id.evalNum);
        dimensionView1 = (TextView) headView.findViewById(R.id.zg);
        dimensionView2 = (TextView) headView.findViewById(R.id.bx);
        dimensionView3 = (TextView) headView.findViewById(R.id.ml);
        ratingBar = (RatingBar) headView.findViewById(R.id.ratingbar);
        progressBar1 = (ProgressBar) headView.findViewById(R.id.progressBar1);
        progressBar2 = (ProgressBar) headView.findViewById(R.id.ProgressBar2);
        progressBar3 = (ProgressBar) headView.findViewById(R.id.ProgressBar3);
        // 添加头视图
        listView.getRefreshableView().addHeaderView(headView);
        // 加载方式为上拉刷新
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        // 监听刷新
        listView.setOnRefreshListener((new ImpressionRefreshListener2(this)));
        /* 添加适配器 */
        impressionAdapter = new ImpressionEvalAdapter(this);
        listView.setAdapter((impressionAdapter));
        // 最底部操作按钮与监听
        favLayout = (LinearLayout) findViewById(R.id.fav_shop);
        favLayout.setOnClickListener(this);
        similarLayout = (LinearLayout) findViewById(R.id.similarStore);
        similarLayout.setOnClickListener(this);
        contactLayout = (LinearLayout) findViewById(R.id.contactSaler);
        contactLayout.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        // Cancels pending impression requests when the screen is destroyed.
        shopApi.cancelRequests();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // The first resume starts a load. Later resumes, such as returning from
        // AddShopImpressionActivity, only show the content and do not fetch again.
        if (impression == null) {
            loadImpressions();
        } else {
            stateManager.showContent();
        }
        super.onResume();
    }
}
