package com.brivaza.buyer.ui.activity.cloudstore.order_manger.action;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.brivaza.buyer.api.cloudstore.OrderApi;
import com.brivaza.buyer.model.cloudstore.customer_manager.OrderListInfo;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.math.BigDecimal;

/**
 * One action on a cloud store order, confirmed by the user first: 0 cancel the order, 1 change
 * its price (typed in), 2 mark it paid, 3 delete it, 4 ship it without logistics. When the server
 * has done it, the listener is told.
 */
public class OrderAction implements DialogInterface.OnClickListener, ResponseCallback<String> {

    private static final String[] TITLES = { "确定取消订单？", "修改价格", "确定已收款？", "确定删除订单？", "确定无需物流发货？" };

    /** The API the actions use; a screen may set its own. */
    public static OrderApi orderApi;

    private final Context context;
    private final int type;
    private OrderActionListener listener;
    private String orderId;
    private int position;
    private OrderListInfo orderInfo;
    private EditText priceInput;
    private String price;

    public OrderAction(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /** The new price of a price change. */
    public String getPrice() {
        return price;
    }

    public void setListener(OrderActionListener listener) {
        this.listener = listener;
    }

    public void setOrder(String orderId, int position) {
        this.orderId = orderId;
        this.position = position;
    }

    /** The order whose price is changed (its total less the shipping fee is offered: the price typed excludes it). */
    public void setOrderInfo(OrderListInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    /** Asks the user to confirm (or, for a price change, to type the price). */
    public void perform(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(TITLES[type])
                .setPositiveButton("确定", this).setNegativeButton("取消", null);
        if (type == 1) {
            priceInput = new EditText(context);
            priceInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            if (orderInfo != null) {
                priceInput.setText(new BigDecimal(orderInfo.getOrder_amount())
                        .subtract(new BigDecimal(orderInfo.getReal_shipping_free())).toString());
            }
            builder.setView(priceInput);
        }
        builder.show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        price = null;
        if (type == 1) {
            price = priceInput.getText().toString().trim();
            if (TextUtils.isEmpty(price)) {
                Toast.makeText(context, "请输入价格", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        OrderApi api = orderApi != null ? orderApi : new OrderApi(context);
        api.orderAction(orderId, type, price, this);
    }

    @Override
    public void onResponse(ApiResponse<String> response) {
        if (response.hasError()) {
            Toast.makeText(context, response.hasMessage() ? response.getMessage() : "操作失败，请重试", Toast.LENGTH_SHORT).show();
            return;
        }
        if (listener != null) {
            listener.onOrderAction(this, position);
        }
    }
}
