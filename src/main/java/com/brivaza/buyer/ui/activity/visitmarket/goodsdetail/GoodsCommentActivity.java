/*
 * Shows the paged comments of one goods item. onCreate reads the goods id and a serialized
 * evaluation summary from the launching Intent, starts loading the first page through
 * GoodsConsultRequest, and builds a ListView whose header shows the summary figures. The comments
 * list exists from construction and is handed to the adapter. The loaded pages, the page number
 * and the loading flag are therefore state shared between this activity and the callback and
 * listener objects that receive it, and finishLoading clears the flag.
 */
package com.brivaza.buyer.ui.activity.visitmarket.goodsdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.api.GoodsConsultRequest;
import com.brivaza.buyer.model.market.goods.GoodsEvaluation.GoodsEvaluationAll;
import com.brivaza.buyer.model.market.goods.GoodsEvaluation.GoodsEvaluationData;
import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.lib.widget.refresh.DefaultHeaderChecker;
import com.brivaza.lib.widget.refresh.DefaultHeaderLoader;
import com.brivaza.lib.widget.refresh.PullRefreshLayout;
import com.brivaza.sellerbuyer.ui.ViewStateManager;
import com.brivaza.sellerbuyer.ui.StateViewBuilder;

import java.util.ArrayList;

/**
 * 商品评论
 */
public class GoodsCommentActivity extends BaseActivity {
    /* 数据分页项 */
    ArrayList<GoodsEvaluationData> comments = new ArrayList<>();

    /**
     * Page number sent with each comment request; starts at 1.
     */
    int pageIndex = 1;
    /**
     * Set while a page request is running; finishLoading resets it to false.
     */
    boolean loading = false;

    GoodsCommentAdapter adapter;

    private GoodsConsultRequest commentService;
    private String goodsId;

    PullRefreshLayout refreshLayout;
    ListView listView;

    ViewStateManager pageLayout;

    private GoodsEvaluationAll evaluation;
    /**
     * Builds the launch Intent. The extra keys must match the ones onCreate reads back, and the
     * evaluation travels as a Serializable extra.
     */
    public static Intent createIntent(Context context, String goodsId, GoodsEvaluationAll evaluation) {
        Intent intent = new Intent(context, GoodsCommentActivity.class);
        intent.putExtra("params_goodsId", goodsId);
        intent.putExtra("params_goods_evaluation", evaluation);
        return intent;
    }

    /* 加载评论 */
    final void loadComments() {
        // Sends the current pageIndex, and the result goes to a CommentLoadCallback bound to this
        // activity.
        commentService.getGoodsComments(goodsId, pageIndex, new CommentLoadCallback(this));
    }

    /* 标记加载结束 */
    static void finishLoading(GoodsCommentActivity activity) {
        activity.loading = false;
    }

    /**
     * Order matters here: the content view must be set before any findViewById call, and the
     * evaluation extra must be non-null because the header reads from it without a check.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageLayout = new StateViewBuilder(this).build();
        pageLayout.setRetryListener(new ItemViewHolder(this));
        // The activity layout is inflated through the state manager, and the view it returns
        // becomes the content view.
        setContentView(pageLayout.inflateContent(R.layout.activity_goods_comment));

        commentService = new GoodsConsultRequest(this);

        Intent fromIntent = getIntent();
        goodsId = fromIntent.getStringExtra("params_goodsId");
        evaluation = (GoodsEvaluationAll) fromIntent.getSerializableExtra("params_goods_evaluation");

        getTopBar().setTitle("");

        // Runs before the adapter exists; the comments list was already created with the activity,
        // so there is a list for results to go into.
        loadComments();

        refreshLayout = (PullRefreshLayout) findViewById(R.id.goods_comment_refresh_layout);
        listView = (ListView) findViewById(R.id.goods_comment_list_view);

        // Null removes the line drawn between rows.
        listView.setDivider(null);
        ((ImageButton) findViewById(R.id.goods_comment_go_top_btn)).setVisibility(View.GONE);

        adapter = new GoodsCommentAdapter(this, comments);

        // Inflated against the ListView with attachToRoot false so it gets list layout parameters;
        // addHeaderView attaches it later.
        View header = LayoutInflater.from(this).inflate(R.layout.view_goods_comment_header, listView, false);
        ((TextView)header.findViewById(R.id.view_goods_comment_header_grade)).setText(""+"");
        ((TextView)header.findViewById(R.id.view_goods_comment_header_number)).setText(""+evaluation.getUserCount()+"");
        ((TextView)header.findViewById(R.id.goods_evaluation_avg_tv)).setText(evaluation.getAvgEvaluation());
        ((TextView)header.findViewById(R.id.view_goods_comment_header_work)).setText(evaluation.getAvgZg());
        ((TextView)header.findViewById(R.id.view_goods_comment_header_fabric)).setText(evaluation.getAvgMl());
        ((TextView)header.findViewById(R.id.view_goods_comment_header_pattern)).setText(evaluation.getAvgBx());

        // The header is added before setAdapter, which older ListView versions require.
        listView.addHeaderView(header);
        listView.setAdapter(adapter);


        // Pull-down uses the library's default loader and checker, and pull-up is handled by two
        // listener objects that hold this activity.
        refreshLayout.setHeaderLoader(new DefaultHeaderLoader());
        refreshLayout.setHeaderChecker(DefaultHeaderChecker.create(this));

        refreshLayout.setFooterLoader(new RefreshListener(this));
        refreshLayout.setFooterChecker(new LoadMoreListener(this));
    }
}
