/*
 * Shows one order's details, fetched by id, with its goods, shop info, timestamps and up to two
 * action buttons, and reacts to taps on them. onResume requests the order through OrderApi only
 * when the static refresh counter is ahead of this instance's copy, so a call to
 * incrementRefreshVersion makes each open detail screen reload on its next resume. bindOrder fills
 * the views from the order field, so that field must already hold the fetched order; it rebuilds
 * the goods rows and then calls bindActions. onClick dispatches on view tags first (goods rows
 * carry an OrderGoods, action buttons an OrderAction) and on view ids only after that, and
 * onActionDone handles each action's result.
 */
package com.brivaza.buyer.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.buyer.AccountManager;
import com.brivaza.buyer.R;
import com.brivaza.buyer.api.OrderApi;
import com.brivaza.buyer.model.login.User;
import com.brivaza.buyer.model.order.Order;
import com.brivaza.buyer.model.order.Order.OrderGoods;
import com.brivaza.buyer.model.order.Order.SkuInfo;
import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.buyer.ui.activity.message.TestChatOneToOneActivity;
import com.brivaza.buyer.ui.activity.visitmarket.GoodsDetailActivity;
import com.brivaza.buyer.ui.activity.visitmarket.ShopDetailActivity;
import com.brivaza.lib.inject.ViewInject;
import com.brivaza.lib.util.StringUtils;
import com.brivaza.lib.util.DateFormatter;
import com.brivaza.lib.util.ViewUtils;
import com.brivaza.sellerbuyer.dialog.LoadingDialog;
import com.brivaza.sellerbuyer.ui.StateViewBuilder;
import com.brivaza.sellerbuyer.ui.ViewStateManager;
import com.brivaza.sellerbuyer.util.ImageDisplayOptions;
import com.brivaza.sellerbuyer.util.ImageLoader2;

import java.util.List;
import java.util.regex.Pattern;

public class OrderDetailActivity extends BaseActivity implements View.OnClickListener, OrderActionCallback {

	/**
	 * Shared by all instances in the process; it starts above lastRefreshVersion (0), so the first
	 * onResume of each new instance loads the order.
	 */
	private static int refreshVersion = 1;
	/**
	 * Copy of refreshVersion taken at the last load; e.g. loaded at 1, then one
	 * incrementRefreshVersion call makes the counter 2, and the next onResume reloads.
	 */
	private int lastRefreshVersion = 0;
	
	@ViewInject(viewId = R.id.orderdetail_moregoods_layout)
	View mMoreGoodsView;
	@ViewInject(viewId = R.id.orderdetail_goodslist_layout)
	ViewGroup mGoodsListLayout;
	@ViewInject(viewId = R.id.orderdetail_action1_button)
    private Button mAction1;
    @ViewInject(viewId = R.id.orderdetail_action2_button)
    private Button mAction2;
	
    private int orderId;
    /**
     * The order on screen; bindOrder, bindActions, onClick and each executed OrderAction read it,
     * so it must be set before any of them run.
     */
    Order order;
    private OrderApi orderService;
    private ImageDisplayOptions imageOptions;
    private int highlightColor;
    
    ViewStateManager pageLoader;
    private LoadingDialog waitDialog;
    
    private LayoutInflater inflater;
    
    /**
     * Reused for every goods row and divider; dividers are full width and 1 pixel high.
     */
    private ViewGroup.LayoutParams goodsItemParams;
    private ViewGroup.LayoutParams dividerParams;
    
    
    
    /**
     * Carries the id under param_orderid, which onCreate reads; setFlags replaces any other flags
     * with FLAG_ACTIVITY_CLEAR_TOP, so activities above an existing instance in the task are
     * cleared.
     */
    public static Intent createIntent(Context context, int orderId) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("param_orderid", orderId);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    /**
     * Only bumps the shared counter; no screen reloads until its next onResume.
     */
    public static void incrementRefreshVersion() {
    	refreshVersion ++;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopBar().setTitle("订单详情");

        // Created before the id check so that onDestroy can call cancelRequests even when the
        // activity finishes at once.
        orderService = new OrderApi(this);
        orderId = getIntent().getIntExtra("param_orderid", 0);
        // A missing extra reads as 0, so absent and non-positive ids both close the screen; the
        // first load is started later, in onResume.
        if (orderId<=0) {
            showToast("参数错误");
            finish();
        } else {
            // loadOrder calls showLoading on this manager, so it has to exist before the first
            // onResume.
            pageLoader = new StateViewBuilder(this).build();
            pageLoader.setRetryListener(new OrderDetailRetryListener(this));
            setContentView(pageLoader.createContentView(R.layout.activity_order_detail));
            
            mMoreGoodsView.setOnClickListener(this);
            findViewById(R.id.orderdetail_chatbtn_layout).setOnClickListener(this);
            findViewById(R.id.orderdetail_shopbtn_layout).setOnClickListener(this);
            mAction1.setOnClickListener(this);
            mAction2.setOnClickListener(this);
            
            waitDialog = LoadingDialog.newDialog(this, null, getString(R.string.general_wait));
            inflater = LayoutInflater.from(this);
            
            goodsItemParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT); 
            dividerParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
            
            imageOptions = new ImageDisplayOptions(12);
            highlightColor = getResources().getColor(R.color.brivaza_red);
            
        }
    }
    
    @Override
    protected void onDestroy() {
        orderService.cancelRequests();
        super.onDestroy();
    }
    

    /**
     * Shows the loading state, then requests the detail with a listener that holds this activity;
     * bindOrder later reads the result from the order field.
     */
    final void loadOrder() {
    	pageLoader.showLoading();
    	orderService.getOrderDetail(orderId, new OrderDetailResponseListener(this));
    }

    /**
     * 显示订单详情
     */
    static void bindOrder(OrderDetailActivity activity) {
        // Every value comes from activity.order, which must be non-null; each call rewrites all
        // texts, so calling it again refreshes the whole screen.
        activity.setText(R.id.orderdetail_ordersn_textview, "订单号：" + activity.order.getOrderSn());
        activity.setText(R.id.orderdetail_status_textview, activity.order.getStatusTitle());
        // Two decimals are always shown, e.g. 128.5 becomes ¥128.50.
        activity.setText(R.id.orderdetail_amount_textview,
                String.format("¥%1$.2f", activity.order.getTotalPrice()));
        activity.setText(R.id.orderdetail_fee_textview,
                String.format("运费：¥%1$.2f", activity.order.getShippingFee()));
        activity.setText(R.id.orderdetail_consignee_textview, activity.order.getConsignee());
        activity.setText(R.id.orderdetail_mobile_textview, activity.order.getMobile());
        activity.setText(R.id.orderdetail_address_textview, activity.order.getDeliveryAddress());

        final List<OrderGoods> goodsList = activity.order.getGoodsList();
        //超过3件商品且未展开时只显示前3件
        final boolean collapsed = goodsList.size() > 3 && !activity.order.moreGoodsShown;
        // Example: 5 goods with moreGoodsShown false gives collapsed true, so the more row shows,
        // its next sibling hides and only goods 1 to 3 are added; with 3 goods, or after
        // expanding, all are added and the sibling shows.
        activity.mMoreGoodsView.setVisibility(collapsed ? View.VISIBLE : View.GONE);
        ViewUtils.getNextSibling(activity.mMoreGoodsView).setVisibility(collapsed ? View.GONE : View.VISIBLE);
        // Cleared first so that a repeated bind does not append a second copy of the rows.
        activity.mGoodsListLayout.removeAllViews();
        activity.addGoodsItems(activity.mGoodsListLayout, collapsed ? goodsList.subList(0, 3) : goodsList);

        activity.setText(R.id.orderdetail_memo_textview, activity.order.getLastMessage());
        activity.setText(R.id.orderdetail_shopname_textview, activity.order.getStoreName());
        activity.setText(R.id.orderdetail_shopaddress_textview, activity.order.getStoreAddress());

        final ImageView baoXiaoView = (ImageView) activity.findViewById(R.id.orderdetail_shopname_image);
        if (activity.order.isBaoXiao()) {
            baoXiaoView.setVisibility(View.VISIBLE);
        } else {
            baoXiaoView.setVisibility(View.GONE);
        }

        // Times arrive in seconds and are multiplied by 1000L to get milliseconds; a zero add time
        // leaves the first time view's text as it was instead of hiding it.
        final long addTime = activity.order.getAddTime();
        if (addTime > 0L) {
            activity.setText(R.id.orderdetail_time1_textview,
                    "成交时间：\u3000" + DateFormatter.formatMillisWithPattern(addTime * 1000L, "yyyy-MM-dd HH:mm:ss"));
        }
        final long finishedTime = activity.order.getFinishedTime();
        final TextView finishedTimeView = (TextView) activity.findViewById(R.id.orderdetail_time2_textview);
        // Unlike the add time, this row is hidden when the value is zero or below.
        if (finishedTime > 0L) {
            finishedTimeView.setText("结束时间：\u3000" + DateFormatter.formatMillisWithPattern(finishedTime * 1000L, "yyyy-MM-dd HH:mm:ss"));
            finishedTimeView.setVisibility(View.VISIBLE);
        } else {
            finishedTimeView.setVisibility(View.GONE);
        }

        // Runs last so that the action buttons follow the order's current type.
        activity.bindActions();
    }
        
    /**
     * 绑定Actions
     */
    final void bindActions() {
    	// Type ALL hides the parent view of the first button and returns before either button's
    	// text or tag is set.
    	final OrderType type = order.getType();
        
    	if (type == OrderType.ALL) {
    		//未选择订单 隐藏动作条
    		((View)mAction1.getParent()).setVisibility(View.GONE);
    		return;
    	}
    	
    	// getActions() must hold at least two entries: index 0 drives the first button and index 1
    	// drives the second.
    	bindActionButton(mAction1, type.getActions()[0]);
    	bindActionButton(mAction2, type.getActions()[1]);
    }
    
    /**
     * 绑定具体Action的Button显示
     * @param button
     * @param action
     */
    private static void bindActionButton(Button button, OrderAction action) {
    	// An action whose toString is empty hides its button and leaves its tag as it was;
    	// otherwise the tag makes onClick treat the button as an action.
    	final String actionName = action.toString();
    	if (actionName.length() > 0) {
    		button.setVisibility(View.VISIBLE);
    		button.setText(actionName);
    		button.setTag(action);
    	} else {
    		button.setVisibility(View.GONE);
    	}
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    	// Reloads only when some caller has bumped the counter since this instance last loaded;
    	// returning from another screen without a bump does not fetch again.
    	if (lastRefreshVersion < refreshVersion) {
    		loadOrder();
    		lastRefreshVersion = refreshVersion;
    	}
    }
    
    
    @Override
    public void onClick(View v) {
        
        // Tags are checked before ids, so a tagged view never reaches the id switch.
        final Object obj = v.getTag();
        
        if (obj instanceof Order.OrderGoods) {
        	//点击商品列表
        	final Order.OrderGoods goods = (Order.OrderGoods) obj;
        	startActivity(GoodsDetailActivity.buildIntent(this, String.valueOf(goods.getGoodsId()), goods));
        	
        } else if (obj instanceof OrderAction) {
        	//点击动作条
        	((OrderAction)obj).execute(order, this, orderService, waitDialog, this);
        	
        } else {
        	//点击普通控件
	        switch (v.getId()) {
	        // Reachable only while collapsed, when the list has more than 3 goods; e.g. with 5
	        // goods, items 4 and 5 are appended below the three already shown.
	        case R.id.orderdetail_moregoods_layout:
	        	//点击"更多商品"项
	        	addGoodsItems(mGoodsListLayout, order.getGoodsList().subList(3, order.getGoodsList().size()));
	            // Recorded on the order so that a later bindOrder keeps the whole list expanded.
	            order.moreGoodsShown = true;
	            
	            mMoreGoodsView.setVisibility(View.GONE);
	            ViewUtils.getNextSibling(mMoreGoodsView).setVisibility(View.VISIBLE);
	            break;
	            
	        case R.id.orderdetail_chatbtn_layout:
	            //聊天
	        	final User uinfo = AccountManager.getInstance().getUser();
	        	// With no signed-in user the tap does nothing.
	        	if (uinfo == null) {
	        		break;
	        	}
				// Compares the user's uid with the store id so that a buyer cannot open a chat
				// with their own store.
				if (uinfo.getUid().equals(order.getStoreId())) {
	        		showToast("不能和自己聊天");        	
	        	} else {
	        		startActivity(TestChatOneToOneActivity.createIntent(this, order.getStoreId()));
	        	}
	            break;
	            
	        case R.id.orderdetail_shopbtn_layout:
	            //进店
	        	final Intent intent = new Intent(this, ShopDetailActivity.class);
	        	// The store id is held as a string; Integer.parseInt throws NumberFormatException
	        	// if it is not a decimal integer.
	        	intent.putExtra("shop_id", Integer.parseInt(order.getStoreId()));
	        	startActivity(intent);
	            break;
	            
	        }
        }
        
    }

    /**
     * 各个动作响应的完成回调
     */
	@Override
	public final void onActionDone(OrderAction action, String message) {
		
        // Only CANCEL, REMIND and RECEIVE are handled; any other action does nothing here.
        switch (action) {
        case CANCEL:
            showToast(message);
            //取消后返回订单列表并刷新
            OrderListActivity.incrementRefreshVersion();
            // The bump comes before finish, so the list screen reloads when it resumes.
            finish();
            break;

        case REMIND:
            showToast(message);
            break;
            
        case RECEIVE:
        	//刷新按钮
        	showToast(message);
            bindActions();
            //刷新订单列表
            OrderListActivity.incrementRefreshVersion();
            break;
            
        }
	}

	/**
     * 添加商品项
     */
    private void addGoodsItems(ViewGroup container, List<OrderGoods> goodsList) {
    	// Each goods item is preceded by a 1-pixel divider, the first included, so the container
    	// gets two views per item.
    	for (OrderGoods goods : goodsList) {
        	final View divider = new View(this);
        	divider.setBackgroundColor(getResources().getColor(R.color.line_color));
        	container.addView(divider, dividerParams);
        	
        	// Inflated without attaching so that goodsItemParams can be supplied when the row is
        	// added below.
        	final ViewGroup goodsItem = (ViewGroup)inflater.inflate(R.layout.item_order_detail_goods, container, false);

            ImageLoader2.displayImage(goods.getGoodsImage(), 
            		(ImageView)goodsItem.findViewById(R.id.orderdetail_goodslogo_imageview), 
            		imageOptions);
            
            setText(goodsItem, R.id.orderdetail_goodsname_textview, goods.getGoodsName());
            setText(goodsItem, R.id.orderdetail_goodssn_textview, "货号："+goods.getGoodsNumber());
            // E.g. a total of 12.5 gives 小计：[¥12.50], passed along with the single highlight color
            // read in onCreate.
            setText(goodsItem, R.id.orderdetail_goodsprice_textview, 
            		StringUtils.highlightColors(String.format("小计：[¥%1$.2f]", 
            					goods.getTotalPrice()), new int[]{highlightColor}));
            // E.g. 2 colors, 3 sizes and 10 pieces give 2色3码共10件.
            setText(goodsItem, R.id.orderdetail_goodsnumber_textview, 
            		String.format("%1$s色%2$s码共%3$s件", goods.getColorCount(), goods.getSizeCount(), goods.getTotalCount()));
            
            container.addView(goodsItem, goodsItemParams); 
            
            final ViewGroup goodsStyleLayout = (ViewGroup) goodsItem.findViewById(R.id.orderdetail_goodsstyle_layout);
            // Quantities made only of digits get the piece suffix, e.g. 12 becomes 12件; empty
            // text, or mixed text such as 12-15, is shown as it is.
            final Pattern isDigitPattern = Pattern.compile("^\\d+$");
            String quantity;
            for (SkuInfo skuInfo : goods.getSpecInfo()) {
            	quantity = skuInfo.getQuantity();
            	if (quantity.length() > 0 && isDigitPattern.matcher(quantity).matches()) {
            		quantity += "件";
            	}
            	// Each SKU adds three cells in this order: color, size, quantity.
            	addSkuCell(goodsStyleLayout, skuInfo.getColor());
            	addSkuCell(goodsStyleLayout, skuInfo.getSize());
            	addSkuCell(goodsStyleLayout, quantity);
            }
            
            // The tag sends a tap on this row to the goods branch of onClick.
            goodsItem.setTag(goods);
            goodsItem.setOnClickListener(this);
        }
    }
    
    /**
     * Inflates one text cell against the SKU container and appends it there.
     */
    private void addSkuCell(ViewGroup container, String content) {
        final TextView styleCell = (TextView) inflater.inflate(R.layout.item_order_detail_goods_skucell, container, false);
        styleCell.setText(content);
        container.addView(styleCell);
    }
}
