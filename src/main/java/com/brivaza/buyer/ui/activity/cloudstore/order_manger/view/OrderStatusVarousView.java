/*
 * Renders the footer of one order row: item count, total price with postage, a status label, up to
 * two action buttons and a "more" popup, all chosen from the order's state. updateStatus or
 * setOrderStatus stores the state and calls refreshButtons, which sets texts and visibility and
 * builds OrderAction objects on first need. Clicks read the row index from this view's tag, look
 * the order up in the list from setOrderList, and run the matching action. An action reports back
 * through onOrderAction, which can advance this view's own state, updates the price text and
 * forwards the event to an OrderStatusListener. setOrderList, and startShare for sharing, must be
 * called before clicks arrive.
 */
package com.brivaza.buyer.ui.activity.cloudstore.order_manger.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.util.ViewHelper;
import com.brivaza.buyer.model.cloudstore.customer_manager.OrderListInfo;
import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.buyer.ui.activity.cloudstore.goodsShare.GoodsShareFragment;
import com.brivaza.buyer.ui.activity.cloudstore.order_manger.LogisticsInfoActivity;
import com.brivaza.buyer.ui.activity.cloudstore.order_manger.SendGoodsActivity;
import com.brivaza.buyer.ui.activity.cloudstore.order_manger.action.OrderAction;
import com.brivaza.buyer.ui.activity.cloudstore.order_manger.action.OrderActionListener;
import com.brivaza.buyer.ui.widget.MorePopupWindow;
import com.brivaza.lib.util.DensityUtil;

import java.math.BigDecimal;
import java.util.List;

/**
 * 后边状态按钮
 * 
 */
public class OrderStatusVarousView extends LinearLayout implements
		View.OnClickListener, OrderActionListener {

	/**
	 * 商品数量，不包括运费
	 */
	private TextView countText;

	/**
	 * 商品总价格
	 */
	private TextView priceText;
	/**
	 * 运费
	 */
	private TextView realFeeText;
	/**
	 * 订单状态：已取消，已成功
	 */
	private TextView statusText;
	/**
	 * 更多，正常状态是没有的，只有在某些状态下显示
	 */
	private TextView moreText;
	/**
	 * 第一个按钮，有时被隐藏
	 */
	private Button _primaryButton;
	/**
	 * 第二个按钮
	 */
	private Button _secondaryButton;
	/**
	 * 订单操作对象
	 */
	private OrderAction cancelAction;
	/**
	 * Each action is built once by ensureAction with a fixed type code and reused for every row,
	 * with setOrder supplying the row each time. The ensureAction calls pair the codes as cancel
	 * 0, price 1, receive 2, delete 3 and ship 4.
	 */
	private OrderAction priceAction;
	private OrderAction receiveAction;
	private OrderAction shipAction;
	private OrderAction deleteAction;

	/**
	 * 当前订的状态
	 */
	private String orderStatus;

	/**
	 * Created on the first pending refresh only; the handlers for its two items dismiss it, so
	 * those clicks assume a pending state has been shown.
	 */
	private MorePopupWindow morePopup;
	private LinearLayout moreLayout;
	private OrderStatusListener statusListener;

	/**
	 * Row index parsed from this view's tag on every click; the tag must be a decimal integer
	 * string, because Integer.parseInt throws otherwise.
	 */
	int selectedIndex;
	List<OrderListInfo> orderList;
	/**
	 * Raw codes from updateStatus that split the finished status in refreshButtons; for example
	 * "30" with shippingFlag "0" hides every button but the status label.
	 */
	private String stateCode;
	private String shippingFlag;
	/**
	 * When true, onOrderAction moves this view to the state that follows a finished action,
	 * instead of waiting for a new updateStatus.
	 */
	private boolean selectable;

	public OrderStatusVarousView(Context context) {
		super(context, null);
	}

	public OrderStatusVarousView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Inflating with this view as root attaches the layout's views to it, so the lookups below
		// search its own children.
		View view = LayoutInflater.from(getContext()).inflate(
				R.layout.view_order_choose, this);

		countText = (TextView) view.findViewById(R.id.tv_order_count);
		priceText = (TextView) view.findViewById(R.id.tv_order_price);
		realFeeText = (TextView) view.findViewById(R.id.tv_order_real_fee);
		statusText = (TextView) view.findViewById(R.id.tv_order_status);
		moreText = (TextView) view.findViewById(R.id.tv_order_more);
		_primaryButton = (Button) view.findViewById(R.id.btn_order);
		_secondaryButton = (Button) view.findViewById(R.id.btn_chage_price);

		// orderStatus is still null here, so this returns at once and the buttons keep their
		// layout defaults until a status is set.
		refreshButtons();
		
		ViewHelper.setOnClickListeners(this, _primaryButton, _secondaryButton, moreText);
	}

	/**
	 * 根据订单状态刷新2个按钮和1个可能的显示文本
	 */
	private void refreshButtons() {
		// With no status nothing changes, so the buttons keep whatever an earlier call set.
		if (TextUtils.isEmpty(orderStatus)) {
			return;
		}

		if ("pending".equals(orderStatus)) {
			// 待付款
			_primaryButton.setText("取消订单");
			_secondaryButton.setText("修改价格");
			statusText.setVisibility(View.GONE);
			ViewHelper.setVisibility(View.VISIBLE, _primaryButton, moreText, _secondaryButton);

			// Pending needs three actions: cancel behind the first button, price change behind the
			// second, and receive behind the popup item; registering makes each report to
			// onOrderAction.
			cancelAction = ensureAction(cancelAction, 0);
			priceAction = ensureAction(priceAction, 1);
			receiveAction = ensureAction(receiveAction,	2);
			registerListeners(cancelAction, priceAction, receiveAction);

			/* 更多弹出框 */
			if (morePopup == null) {
				// The popup is created once and kept; prepare runs after its click listeners and
				// the moreLayout lookup are set, and onClick restyles moreLayout before each show.
				morePopup = new MorePopupWindow(getContext(),
						R.layout.order_more);
				morePopup.findView(R.id.tv_already_reveice).setOnClickListener(this);
				morePopup.findView(R.id.tv_reveice).setOnClickListener(this);
				moreLayout = (LinearLayout) morePopup
						.findView(R.id.lly_parent_more);
				morePopup.prepare();
			}
		} else if ("accepted".equals(orderStatus)) {
			// 等发货
			_primaryButton.setText("无需物流");
			_secondaryButton.setText("扫码发货");
			ViewHelper.setVisibility(View.GONE, statusText, moreText);
			ViewHelper.setVisibility(View.VISIBLE, _secondaryButton, _primaryButton);

			shipAction = ensureAction(shipAction, 4);
			registerListeners(shipAction);
		} else if ("finished".equals(orderStatus)) {
			// For finished orders the code picks the layout: "0" or "1" shows delete only, "30"
			// shows logistics or the label alone depending on shippingFlag, "40" shows delete with
			// optional logistics, and any other code hides every button and the label.
			if ("0".equals(stateCode)
					|| "1".equals(stateCode)) {
				_secondaryButton.setText("删除订单");
				_secondaryButton.setOnClickListener(this);
				ViewHelper.setVisibility(View.GONE, _primaryButton, moreText);
				ViewHelper.setVisibility(View.VISIBLE, statusText, _secondaryButton);
				deleteAction = ensureAction(deleteAction, 3);
				registerListeners(deleteAction);
			} else if ("30".equals(stateCode)) {
				if (!"0".equals(shippingFlag)) {
					// 已发货
					_secondaryButton.setText("查看物流");
					_secondaryButton.setOnClickListener(this);
					ViewHelper.setVisibility(View.GONE, _primaryButton, moreText);
					ViewHelper.setVisibility(View.VISIBLE, statusText, _secondaryButton);
				} else if ("30".equals(stateCode)) {
					// 无需物流
					ViewHelper.setVisibility(View.GONE, _primaryButton, moreText, _secondaryButton);
					ViewHelper.setVisibility(View.VISIBLE, statusText);
				}
			} else if ("40".equals(stateCode)) {// 交易完成
				// 仅在是否无需物流标记为0（无需物流）的时候显示
				if ("0".equals(shippingFlag) || TextUtils.isEmpty(shippingFlag)) {
					_secondaryButton.setText("删除订单");
					ViewHelper.setVisibility(View.GONE, _primaryButton, moreText);
					ViewHelper.setVisibility(View.VISIBLE, _secondaryButton, statusText);
					_secondaryButton.setOnClickListener(this);
					deleteAction = ensureAction(deleteAction, 3);
					registerListeners(deleteAction);
				} else {
					// 有物流时显示查看物流和删除订单两个按钮
					_primaryButton.setText("查看物流");
					_secondaryButton.setText("删除订单");
					_primaryButton.setOnClickListener(this);
					_secondaryButton.setOnClickListener(this);
					// Here the first button opens logistics through the finished branch for
					// btn_order, and the second deletes, because with stateCode "40" onClick sends
					// it to deleteAction.
					deleteAction = ensureAction(deleteAction, 3);
					registerListeners(deleteAction);
					ViewHelper.setVisibility(View.GONE, moreText);
					ViewHelper.setVisibility(View.VISIBLE, _primaryButton, _secondaryButton, statusText);
				}
			} else {
				ViewHelper.setVisibility(View.GONE, _primaryButton, _secondaryButton, statusText, moreText);
			}
		}
	}

	/**
	 * Sets the order id and row on the shared action before performing it, which lets one action
	 * object serve every row.
	 */
	private static void bindAction(OrderAction action, View view, int po, String id) {
		action.setOrder(id, po);
		action.perform(view);
	}

	/**
	 * 订单操作回调的监听
	 * 
	 * @param actions
	 */
	private void registerListeners(OrderAction... actions) {
		for (int i = 0; i < actions.length; i++) {
			actions[i].setListener(this);
		}
	}

	/**
	 * An existing action is returned unchanged, so the type given only matters the first time.
	 */
	private OrderAction ensureAction(OrderAction action, int orderActionType) {
		return null != action ? action : new OrderAction(getContext(),
				orderActionType);
	}

	/**
	 * 
	 * @param left
	 *            bigdecimal类型的字符串
	 * @param right
	 *            bigdecimal类型的字符串
	 * @return 两个bigdecimal类型的字符串的求和值
	 */
	private static String addAmounts(String left, String right) {
		// Exact decimal sum whose scale is the larger of the two: "10.5" plus "8.00" gives
		// "18.50". Null or non-numeric input throws, since BigDecimal's String constructor rejects
		// it.
		return new BigDecimal(left).add(new BigDecimal(right)).toString();
	}

	GoodsShareFragment _shareOrder;

	/**
	 * 初始化分享
	 * 
	 * @param activity
	 */
	public final void startShare(BaseActivity activity) {
		// The share fragment is only created here, so the share item in the more popup needs this
		// called first.
		_shareOrder = new GoodsShareFragment(activity);
		_shareOrder.init();
		_shareOrder.setShareTypes(new int[] { 0, 2, 5 });

		_shareOrder.setBackListener(new BackClickListener(this));
	}

	@Override
	public final void onOrderAction(OrderAction action, int po) {
		// Type 0 becomes finished with code "0" (delete only), type 2 becomes accepted, and type 4
		// becomes finished with code "30" and flag "0", which refreshButtons shows as the label
		// alone.
		if (selectable) {
			switch (action.getType()) {
			case 0:
				orderStatus = "finished";
				stateCode = "0";
				break;
			case 1:
				// Adds the action's new price to the row's real shipping fee, so orderList must
				// hold index po; for example "90" plus "10.00" shows ￥100.00.
				priceText.setText("￥"
						+ addAmounts(action.getPrice(), orderList.get(po)
								.getReal_shipping_free()));
				break;
			case 2:
				orderStatus = "accepted";
				break;
			case 4:
				orderStatus = "finished";
				stateCode = "30";
				shippingFlag = "0";
				break;
			default:
				break;
			}
			refreshButtons();
		} else {
			switch (action.getType()) {
			case 1:
				priceText.setText("￥"
						+ addAmounts(action.getPrice(), orderList.get(po)
								.getReal_shipping_free()));
				break;

			default:
				break;
			}
		}
		// The listener hears every action type, whether or not this view changed its own state.
		if (null != statusListener) {
			statusListener.onStatusChanged(po, action.getType());
		}
	}

	public final void setStatusListener(OrderStatusListener orderLisener) {
		statusListener = orderLisener;
	}

	public final void setOrderStatus(String status) {
		orderStatus = status;
		refreshButtons();
	}

	public final void updateStatus(String state, String shippingFlag) {
		this.stateCode = state;
		this.shippingFlag = shippingFlag;
		String statu = "";
		// stateCode must be non-null, because equals is called on it. Unknown codes end as
		// finished with an empty label, which refreshButtons shows with no buttons or label.
		if (stateCode.equals("0") || stateCode.equals("1")) {
			statu = "交易取消";
			orderStatus = "finished";
		} else if (stateCode.equals("11")) {
			statu = "待付款";
			orderStatus = "pending";
		} else if (stateCode.equals("20")) {
			statu = "等发货";
			orderStatus = "accepted";
		} else if (stateCode.equals("30")) {
			statu = "待收货";
			orderStatus = "finished";
		} else if (stateCode.equals("40")) {
			statu = "交易完成";
			orderStatus = "finished";
		} else {
			orderStatus = "finished";
		}
		refreshButtons();
		// The label text is set after refreshButtons, which only toggles its visibility.
		statusText.setText(statu);
	}

	public final void showSummary(String count, String price, String postage) {
		// Missing postage shows as 0.00; the price is shown as given and is not summed with
		// postage here.
		String postag = TextUtils.isEmpty(postage) ? "0.00" : postage;
		countText.setText("共"+count+"件商品     总价:");
		priceText.setText("￥" + price);
		realFeeText.setText("(含运费:￥" + postag + ")");
	}

	public final void setOrderList(List<OrderListInfo> orderList) {
		this.orderList = orderList;
	}

	public final void setSelectable(boolean selectable) {
		this.selectable = selectable;
	}

	@Override
	public void onClick(View v) {
		String tag = String.valueOf(this.getTag());
		// Parsed before the switch, so every click here, including the more button, needs a
		// numeric tag.
		this.selectedIndex = Integer.parseInt(tag);
		switch (v.getId()) {
		case R.id.tv_order_more:
			int[] location = new int[2];
			v.getLocationOnScreen(location);
			// Space left below the more button is the screen height minus its top on screen. Under
			// 90dp the popup opens 110dp upward with the upward background; otherwise it drops
			// straight down. Both shift 70dp left.
			int moreHeight = DensityUtil.getScreenSize(this.getContext()).y
					- location[1];

			if (!TextUtils.isEmpty(tag)) {
				if (moreHeight < DensityUtil.dipToPx(getContext(), 90.0F)) {
					moreLayout.setBackgroundResource(R.drawable.bg_order_more_up);
					moreLayout.setPadding(0, 0, 0,DensityUtil.dipToPx(getContext(), 6.0F));
					morePopup.showAsDropDown(v,
							-DensityUtil.dipToPx(getContext(), 70.0F),
							-DensityUtil.dipToPx(getContext(), 110.0F));
				} else {
					morePopup.showAsDropDown(v,
							-DensityUtil.dipToPx(getContext(), 70.0F), 0);
					moreLayout.setBackgroundResource(R.drawable.bg_order_more);
					moreLayout.setPadding(0, DensityUtil.dipToPx(getContext(), 3.0F), 0, 0);
				}
			}
			break;

		case R.id.tv_reveice:// 分享
			morePopup.dismiss();
			// _shareOrder exists only after startShare.
			_shareOrder.show();
			break;

		case R.id.tv_already_reveice:
			morePopup.dismiss();
			// receiveAction is only created in the pending branch of refreshButtons, which is also
			// where the popup holding this item is built.
			bindAction(receiveAction, v, selectedIndex,
					orderList.get(selectedIndex).getOrder_id());
			break;

		case R.id.btn_order: {
			// 第一个按钮的点击
			if (!TextUtils.isEmpty(orderStatus)) {
				int index = Integer.parseInt(tag);
				OrderListInfo info = orderList.get(index);
				if ("pending".equals(orderStatus)) {
					bindAction(cancelAction, v, index, info.getOrder_id());
				} else if ("accepted".equals(orderStatus)) {
					bindAction(shipAction, v, index, info.getOrder_id());
				} else if ("finished".equals(orderStatus)
						|| "search".equals(orderStatus)) {
					getContext().startActivity(
							LogisticsInfoActivity.createIntent(getContext(),
									info.getOrder_id()));
				}
			}
			break;
		}
		case R.id.btn_chage_price: {
			if (!TextUtils.isEmpty(tag)) {
				// 第二个按钮的点击
				int index = Integer.parseInt(tag);
				OrderListInfo info = orderList.get(index);
				// 第二个按钮，可能是删除订单按钮，可能是其他
				if (!TextUtils.isEmpty(orderStatus)) {
					if ("pending".equals(orderStatus)) {
						priceAction.setOrderInfo(info);
						bindAction(priceAction, v, index, info.getOrder_id());
					} else if ("accepted".equals(orderStatus)) {
						((Activity) getContext()).startActivityForResult(
								SendGoodsActivity.getStartIntent(getContext(), info),
								50);
					} else if ("finished".equals(orderStatus)) {
						// Logistics opens for state "30" with any flag other than "0", as
						// refreshButtons shows it. Every other finished order deletes.
						if (!"0".equals(shippingFlag)
								&& "30".equals(stateCode)) {
							getContext().startActivity(
									LogisticsInfoActivity.createIntent(getContext(),
											info.getOrder_id()));
						} else {
							bindAction(deleteAction, v, index, info.getOrder_id());
						}
					}
				}
			}
			break;
		}
		default:
			break;
		}
	}
}
