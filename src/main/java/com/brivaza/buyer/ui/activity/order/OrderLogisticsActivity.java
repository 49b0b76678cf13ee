/*
 * Shows tracking for one order: the carrier, the tracking number, up to three goods thumbnails
 * with a total count, and the list of tracking events. onCreate checks the id from the intent and
 * starts the request at once through loadLogistics, which shows the loading state before calling
 * OrderApi. bindLogistics reads the logistics field, so that field must already hold the response;
 * it fills the header before the event list, and when there are no events it hides the event panel
 * and builds nothing more.
 */
package com.brivaza.buyer.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.api.OrderApi;
import com.brivaza.buyer.model.market.Goods;
import com.brivaza.buyer.model.order.OrderLogistics;
import com.brivaza.buyer.model.order.OrderLogistics.LogisticsInformation;
import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.lib.inject.ViewInject;
import com.brivaza.lib.util.StringUtils;
import com.brivaza.lib.util.ViewUtils;
import com.brivaza.sellerbuyer.ui.StateViewBuilder;
import com.brivaza.sellerbuyer.ui.ViewStateManager;
import com.brivaza.sellerbuyer.util.ImageDisplayOptions;
import com.brivaza.sellerbuyer.util.ImageLoader2;

import java.util.ArrayList;

public class OrderLogisticsActivity extends BaseActivity {

    int orderId;
    /**
     * bindLogistics dereferences this without a null check, so it must be set before that call.
     */
    OrderLogistics logistics;
    
    @ViewInject(viewId = R.id.orderlogistics_goods1_imageview)
    ImageView mGoodsView1;
    @ViewInject(viewId = R.id.orderlogistics_goods2_imageview)
    ImageView mGoodsView2;
    @ViewInject(viewId = R.id.orderlogistics_goods3_imageview)
    ImageView mGoodsView3;
    @ViewInject(viewId = R.id.orderlogistics_info_layout)
    LinearLayout mInfoLayout;
    @ViewInject(viewId = R.id.orderlogistics_goodscount_textview)
    TextView mGoodsCountView;
    @ViewInject(viewId = R.id.orderlogistics_goodsmore_textview)
    TextView mGoodsMoreView;
    
    private OrderApi orderService;
    ViewStateManager pageLoader;
    
    /**
     * 创建打开订单物流信息界面Intent(带参数)
     */
    public static Intent createIntent(Context context, int orderId) {
        Intent intent = new Intent(context, OrderLogisticsActivity.class);
        intent.putExtra("param_orderid", orderId);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopBar().setTitle("订单跟踪");

        orderService = new OrderApi(this);
        orderId = getIntent().getIntExtra("param_orderid", 0);
        // Ids of zero or below, including an absent extra, close the screen before any view or
        // request is set up.
        if (orderId <= 0) {
            showToast("参数错误");
            finish();
        } else {
            pageLoader = new StateViewBuilder(this).build();
            pageLoader.setRetryListener(new LogisticsRetryListener(this));
            setContentView(pageLoader.createContentView(R.layout.activity_order_logistics));
            findViewById(R.id.orderlogistics_goods_layout).setOnClickListener(new LogisticsDetailClickListener(this));
            // The request starts here in onCreate; there is no resume-driven reload on this
            // screen.
            loadLogistics();
        }
    }

    final void loadLogistics() {
        pageLoader.showLoading();
    	orderService.getLogistics(orderId, new LogisticsResponseListener(this));
    }
    
    /**
     * An absent or empty url hides the view; this method never makes a hidden view visible again.
     */
    static void loadGoodsImage(String url, ImageView imageView, ImageDisplayOptions options) {
        if (url==null || url.length()==0) {
            imageView.setVisibility(View.GONE);
        } else {
        	ImageLoader2.displayImage(url, imageView, options);
        }
    }

    /**
     * 显示物流信息
     */
    static void bindLogistics(OrderLogisticsActivity activity) {
        activity.setText(R.id.orderlogistics_company_textview, activity.logistics.getLogisticsCompany());
        activity.setText(R.id.orderlogistics_sn_textview, "运单号：" + activity.logistics.getTrackingNumber());

        final ArrayList<Goods> goodsList = activity.logistics.getGoodsList();
        final int size = goodsList.size();
        // One options object, built from the first thumbnail's layout width divided by 5 with
        // integer division, is shared by all three thumbnails.
        final ImageDisplayOptions options = new ImageDisplayOptions(activity.mGoodsView1.getLayoutParams().width / 5);
        // Example: 2 goods fill the first two thumbnails and hide the third, with the more label
        // hidden; 5 goods fill all three and show the more label.
        loadGoodsImage(size > 0 ? goodsList.get(0).getGoodsImage() : null, activity.mGoodsView1, options);
        loadGoodsImage(size > 1 ? goodsList.get(1).getGoodsImage() : null, activity.mGoodsView2, options);
        loadGoodsImage(size > 2 ? goodsList.get(2).getGoodsImage() : null, activity.mGoodsView3, options);
        activity.mGoodsMoreView.setVisibility(size > 3 ? View.VISIBLE : View.GONE);
        // E.g. a total of 7 gives 共[7]件商品, passed along with one color resource.
        activity.mGoodsCountView.setText(StringUtils.highlightColorRes(
                String.format("共[%1$s]件商品", activity.logistics.getTotalCount()), activity,
                new int[]{R.color.brivaza_red}));

        // The parent of the events layout is what gets hidden, so the whole enclosing panel goes,
        // not just the rows.
        final View infoPanel = (View) activity.mInfoLayout.getParent();
        final ArrayList<LogisticsInformation> infoList = activity.logistics.getLogisticsInformation();
        // A null or empty list returns before any row is inflated, so no layout listener is
        // attached.
        if (infoList == null || infoList.isEmpty()) {
            infoPanel.setVisibility(View.GONE);
            return;
        }

        final LayoutInflater inflater = LayoutInflater.from(activity);
        final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout infoItem = null;
        //从列表末尾开始逆序添加
        for (int i = infoList.size() - 1; i >= 0; i--) {
            // Rows are added from last to first, so events a, b, c appear on screen as c, b, a
            // from the top.
            final LogisticsInformation information = infoList.get(i);
            infoItem = (LinearLayout) inflater.inflate(R.layout.item_order_logistics_info, activity.mInfoLayout, false);
            activity.setText(infoItem, R.id.orderlogistics_time_textview, information.getTime());
            final TextView contentView = (TextView) infoItem.findViewById(R.id.orderlogistics_content_textview);
            contentView.setText(information.getContent());
            // Received events get blue text and a check icon; other rows keep the layout's
            // defaults.
            if (information.isReceived()) {
                contentView.setTextColor(activity.getResources().getColor(R.color.blue2));
                activity.setImage(infoItem, R.id.orderlogistics_flag_imageview, R.drawable.icon_control_choice);
            }
            activity.mInfoLayout.addView(infoItem, params);
        }
        // After the loop, infoItem is the last row added, the one built from infoList.get(0), and
        // the height listener is attached to it together with the panel.
        if (infoItem != null) {
            ViewUtils.attachLayoutListener(infoItem, new InfoLayoutHeightSync(activity, infoPanel));
        }
    }
    
}
