/*
 * Shows the buyer's orders for one OrderType filter in a pull-to-refresh list that loads page by
 * page, and updates the list after an action on an order. The filter comes from the launch intent,
 * defaults to ALL when absent, and is shown in a tappable title. onResume reloads the first page
 * when the static refresh counter has moved past this instance's copy. loadOrders allows only one
 * request at a time, guarded by the loading flag that finishLoading clears. The package-level
 * static helpers act on the activity passed to them: pulling pages, reloading, clearing that flag,
 * opening an order's detail and showing the filter dialog.
 */
package com.brivaza.buyer.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.api.OrderApi;
import com.brivaza.buyer.model.order.Order;
import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.buyer.ui.dialog.OrderFilterDialog;
import com.brivaza.lib.util.DensityUtil;
import com.brivaza.sellerbuyer.dialog.LoadingDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class OrderListActivity extends BaseActivity implements OrderActionCallback {

    /**
     * Shared by all instances; OrderDetailActivity bumps it after a cancel or a receive, so this
     * list reloads on its next resume.
     */
    private static int refreshVersion = 1;
    private int lastRefreshVersion = 0;
    
    /**
     * Page number sent with each request; a reload resets it to 1.
     */
    int page;
    /**
     * True while a request is out; loadOrders returns at once while it is set, so finishLoading
     * must run after each response or later loads are ignored.
     */
    boolean loading = false;
    boolean hasMoreData = false;
    TextView filterLabel;
    ArrayList<Order> orders = new ArrayList<Order>();
    PullToRefreshListView listView;
    OrderListAdapter adapter;
    OrderType orderType;
    Order selectedOrder;
    OrderApi orderService;
    LoadingDialog waitDialog;
    
    /**
     * 创建打开订单列表界面的Intent(带参数)
     * @param context   当前Context
     * @param orderType 订单类型
     * @return          Intent
     */
    public static Intent createIntent(Context context, OrderType orderType) {
        // addFlags keeps any flags already set on the intent and adds FLAG_ACTIVITY_CLEAR_TOP.
        Intent intent = new Intent(context, OrderListActivity.class);
        intent.putExtra("param_order_type", orderType);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }
    
    public static void incrementRefreshVersion() {
    	refreshVersion ++;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        final ViewGroup titleView = (ViewGroup)View.inflate(this, R.layout.view_order_list_topfilter, null);
        filterLabel = (TextView)titleView.getChildAt(0);
        final OrderListClickListener clickListener = new OrderListClickListener(this);
        titleView.setOnClickListener(clickListener);
        filterLabel.setOnClickListener(clickListener);
        getTopBar().setTitleView(titleView);
        
        listView = new PullToRefreshListView(this);
        listView.getRefreshableView().setDivider(new ColorDrawable(
                getResources().getColor(R.color.backgroundColor3)));
        listView.getRefreshableView().setDividerHeight(DensityUtil.dipToPx(this, 16));
        //设置可以上拉下拉
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        // Mode BOTH enables pull-down and pull-up; this label applies only to the end layout, the
        // one shown when pulling up.
        listView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载更多数据");
        setContentView(listView);
        adapter = new OrderListAdapter(this, orders);
        
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new OrderListRefreshListener(this));
        listView.setOnScrollListener(new OrderListScrollListener(this));
        //暂无数据提示
        final ViewGroup elSetting = (ViewGroup) this.getLayoutInflater().inflate(R.layout.shop_empty_view, null);
        ((ImageView)elSetting.findViewById(R.id.empty_img)).setImageResource(R.drawable.empty_state);
        ((TextView) elSetting.findViewById(R.id.txtMessage)).setText("暂无数据");
        listView.setEmptyView(elSetting);
        
        waitDialog = LoadingDialog.newDialog(this, null, getString(R.string.general_wait));
        
        // An intent without the type falls back to ALL.
        orderType = (OrderType)getIntent().getSerializableExtra("param_order_type");
        if (orderType == null) {
            orderType = OrderType.ALL;
        }
        
        orderService = new OrderApi(this);
        
        filterLabel.setText(orderType.getShortName());

        showToast("app版本暂不支持退货退款，如需使用请登录电脑版www.shop.example");
    }
    
    @Override
    protected void onDestroy() {
        orderService.cancelRequests();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
    	super.onResume();
    	// The first resume always loads, since lastRefreshVersion starts at 0 and the counter at
    	// 1; later resumes reload only after incrementRefreshVersion.
    	if (lastRefreshVersion < refreshVersion) {
    		loadOrders(true, false, false);
    		lastRefreshVersion = refreshVersion;
    	}
    }
    
    
    /**
     * reloadPage restarts at page 1 and clears hasMoreData; the wait dialog shows only for a
     * reload that is not an append. E.g. onResume passes (true, false, false), so the page becomes
     * 1 and the dialog shows.
     */
    final void loadOrders(boolean reloadPage, boolean append, boolean scrollToItemEnd) {
    	
    	// A call made while a load is in flight is dropped, not queued.
    	if (loading) {
    		return;
    	}
    	loading = true;
    	
        if (reloadPage) {
        	hasMoreData = false;
            page = 1;
            if (!append) {
            	waitDialog.show();
            }
        }
        // Without reloadPage, the current page value is sent as it is.
        orderService.getOrderList(orderType, page, 
        		new OrderListResponseListener(this, append, reloadPage, scrollToItemEnd));
    }

    /**
     * Always passes append as true, so pull-driven loads never show the wait dialog.
     */
    static void pullLoadOrders(OrderListActivity activity, boolean reloadPage, boolean scrollToItemEnd) {
        activity.loadOrders(reloadPage, true, scrollToItemEnd);
    }

    static void openOrderDetail(OrderListActivity activity, Order order) {
        activity.startActivity(OrderDetailActivity.createIntent(activity, order.getOrderId()));
    }

    /**
     * 显示订单类型筛选对话框
     */
    static void showFilterDialog(OrderListActivity activity) {
        new OrderFilterDialog(activity).setOnTypeSelectedListener(new OrderTypeSelectListener(activity))
                .setOrderType(activity.orderType).show();
    }

    static void finishLoading(OrderListActivity activity) {
        activity.loading = false;
    }

    static void reloadOrders(OrderListActivity activity) {
        activity.loadOrders(true, false, false);
    }
    
	@Override
	public final void onActionDone(OrderAction action, String message) {
								
		// CANCEL always removes the selected order, RECEIVE removes it only under the SHIPPED
		// filter, and REMIND or any other action returns before the adapter is notified.
		switch (action) {
        case CANCEL:
            showToast(message);
            // selectedOrder must be the order the action ran on; removing an object that is not in
            // the list leaves the list unchanged.
            orders.remove(selectedOrder);
            break;

        case REMIND:
            showToast(message);
            return;//只提醒，不用刷新
            
        case RECEIVE:
            showToast(message);
            if (orderType == OrderType.SHIPPED) {
                orders.remove(selectedOrder);
            }
            break;
            
        default:
            return;
        }
		// Reached only after CANCEL or RECEIVE.
		adapter.notifyDataSetChanged();
		
	}
}
