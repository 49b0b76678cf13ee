/*
 * Builds the buyer's order requests: list, detail, per-status counts, receipt confirmation,
 * evaluation, cancellation, reminders and logistics. Each method creates a request against a
 * /buyerOrder path, adds its parameters and sets a parser that converts the response JSON into the
 * callback's type. The methods return nothing, so results reach the caller only through the
 * callback. Every request is POST except getEachOrderSum, which uses GET.
 */
package com.brivaza.buyer.api;

import android.content.Context;

import com.android.volley.Request;
import com.brivaza.buyer.model.order.Order;
import com.brivaza.buyer.model.order.OrderCount;
import com.brivaza.buyer.model.order.OrderLogistics;
import com.brivaza.buyer.ui.activity.order.OrderType;
import com.brivaza.sellerbuyer.net.RequestBuilder;
import com.brivaza.sellerbuyer.net.ResponseCallback;
import com.brivaza.sellerbuyer.util.PaySignature;

import java.util.ArrayList;

public final class OrderApi extends BaseApi {

    public OrderApi(Context context) {
        super(context);
    }

    /**
     * Sends the order type's tag and picks a sort field from that type. It then requests 10 orders
     * per page in descending order, passing offset straight to setPage.
     */
    public final void getOrderList(OrderType type, int offset, ResponseCallback<ArrayList<Order>> callback){
        RequestBuilder<ArrayList<Order>> pending = createRequest(Request.Method.POST, getBaseUrl()+"/buyerOrder", callback);
        pending.addParam("type", type.getTag());
        String sort;
        // Example: SHIPPED sorts by shipTime and EVALUATE by finishedTime; any type not listed in
        // the switch falls back to addTime.
        switch (type){
        case ACCEPTED:
             sort="payTime";
            break;
        case SHIPPED:
             sort="shipTime";
            break;
        case EVALUATE:
             sort="finishedTime";
            break;
        default:
             sort="addTime";
            break;

        }
        // Paging is applied to this same builder through PagerParams, using the sort field chosen
        // above.
        new PagerParams(pending).setLimit(10).setPage(offset).setSort(sort).setOrder("DESC");
        pending.setParser(new OrderListParser(this));
    }
    public final void getOrderDetail(int orderId, ResponseCallback<Order> callback){
        RequestBuilder<Order> detail = createRequest(Request.Method.POST, getBaseUrl()+"/buyerOrder/getOrderDetail", callback);
        detail.addParam("orderId",orderId);
        detail.setParser(new OrderParser(this));
    }
    public final void confirmReceive(int orderId,String pass,ResponseCallback<String> callback){
        RequestBuilder<String> confirm = createRequest(Request.Method.POST, getBaseUrl()+"/buyerOrder/confirmRecieve", callback);
        confirm.addParam("orderId", orderId);
        // The one-argument PaySignature is used here, and its own timestamp is read back with
        // getTimestamp, so the signed time and the sent timeStamp are the same value.
        PaySignature ps = new PaySignature(pass);
        confirm.addParam("pass", ps.getSign());
        confirm.addParam("timeStamp", ps.getTimestamp());
        confirm.setParser(new ConfirmReceiveParser(this));
    }
    public final void getEachOrderSum(ResponseCallback<OrderCount> callback){
        // This is the only GET request in the class, and it sends no parameters. The counts map
        // directly onto the OrderCount class.
        RequestBuilder<OrderCount> detail = createRequest(Request.Method.GET, getBaseUrl()+"/buyerOrder/getEachOrderSum", callback);
        detail.setParser(new OrderCountParser(this));

    }
    public final void evaluateOrder(Double zg,Double ml,Double bx,int anonymous,String content,int orderId,ArrayList<Order.OrderGoods> gs,ResponseCallback<String> callback){
        RequestBuilder<String> evaluate = createRequest(Request.Method.POST, getBaseUrl()+"/buyerOrder/evaluation", callback);
        // Each goods item gets four keys indexed by its goods id, and all of them carry the same
        // three scores and the same comment. Example: goods ids 5 and 8 produce zg[5], zg[8],
        // ml[5], ml[8], bx[5], bx[8], goodsComment[5] and goodsComment[8]. An empty list sends
        // only anonymous and orderId, and gs must not be null.
        for(int i = 0;i<gs.size();i++){
            evaluate.addParam("zg["+gs.get(i).getGoodsId()+"]",zg);
            evaluate.addParam("ml["+gs.get(i).getGoodsId()+"]",ml);
            evaluate.addParam("bx["+gs.get(i).getGoodsId()+"]",bx);
            evaluate.addParam("goodsComment["+gs.get(i).getGoodsId()+"]",content);
        }
        evaluate.addParam("anonymous",anonymous);
        evaluate.addParam("orderId",orderId);
        evaluate.setParser(new EvaluationParser(this));
    }
    public final void cancelOrder(int orderId,ResponseCallback<String> callback){
        RequestBuilder<String> setOrderToCancel = createRequest(Request.Method.POST, getBaseUrl()+"/buyerOrder/cancelOrder", callback);
        setOrderToCancel.addParam("orderId", orderId);
        setOrderToCancel.setParser(new CancelOrderParser(this));
    }
    /**
     * Like the cancel, confirm and evaluation parsers, OrderRemindParser hands the callback the
     * response's "result" field.
     */
    public final void remindOrder(int orderId,ResponseCallback<String> callback){
        RequestBuilder<String> orderReminder = createRequest(Request.Method.POST, getBaseUrl()+"/buyerOrder/orderRemind", callback);
        orderReminder.addParam("orderId", orderId);
        orderReminder.setParser(new OrderRemindParser(this));
    }
    /**
     * The logistics data comes back as a single OrderLogistics object, mapped directly from its
     * class.
     */
    public final void getLogistics(int orderId,ResponseCallback<OrderLogistics> callback){
        RequestBuilder<OrderLogistics> orderLogistics = createRequest(Request.Method.POST, getBaseUrl()+"/buyerOrder/logistics", callback);
        orderLogistics.addParam("orderId", orderId);
        orderLogistics.setParser(new OrderLogisticsParser(this));
    }
}
