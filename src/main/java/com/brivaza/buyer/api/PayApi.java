/*
 * Builds payment requests for WeChat Pay and Alipay, the credit card pay page and the payment
 * result callback. The four pay-parameter methods share one signing scheme: they take the current
 * time in milliseconds, hash a use-card flag and the timestamp separately with md5Lower, hash the
 * joined pair, and send both timestamp and sign. A non-empty pay password is signed with
 * PaySignature over that same timestamp. Each method sets a parser that maps the response onto its
 * model type through the inherited Gson instance.
 */
package com.brivaza.buyer.api;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.brivaza.buyer.model.shopcar.AlipayInfo;
import com.brivaza.buyer.model.shopcar.CreditCard;
import com.brivaza.buyer.model.shopcar.PayResult;
import com.brivaza.buyer.model.shopcar.WeiXinPay;
import com.brivaza.lib.util.StringUtils;
import com.brivaza.sellerbuyer.net.RequestBuilder;
import com.brivaza.sellerbuyer.net.ResponseCallback;
import com.brivaza.sellerbuyer.util.PaySignature;

/**
 * 支付接口
 */
public final class PayApi extends BaseApi {

    public PayApi(Context context) {
        super(context);
    }

    /**
     * 微信支付
     */
    public final RequestBuilder<?> requestWeiXinPay(boolean isUserCard, String uid, String payPwd,
            String orderBillNo, ResponseCallback<WeiXinPay> callback) {
        String url = getBaseUrl() + "/hubApi/mobileApi?app=AppPay&act=GetTenPayParams";
        RequestBuilder<?> builder = this.createRequest(Request.Method.GET, url, callback);
        builder.addParam("uid", uid);
        builder.addParam("orders", orderBillNo);
        String sign;
        // One timestamp is read and reused for the password signature, the sign and the timestamp
        // parameter, so all three agree.
        long timestamp = System.currentTimeMillis();
        // The flag sent here and the flag hashed into the sign below come from the same boolean;
        // changing one without the other makes them disagree.
        if (isUserCard) {
            builder.addParam("useCreditCard", 1);
        } else {
            builder.addParam("useCreditCard", 0);
        }
        // An empty or null password sends no payPassword parameter at all.
        if (!TextUtils.isEmpty(payPwd)) {
            String payPassword = new PaySignature(payPwd, timestamp).getSign();
            builder.addParam("payPassword", payPassword);
        }
        // Example: for a card payment at time t, sign = md5Lower(md5Lower("1") +
        // md5Lower(String.valueOf(t))); without a card the first part is md5Lower("0").
        String flagTxt = StringUtils.md5Lower(isUserCard ? "1" : "0") + StringUtils.md5Lower(String.valueOf(timestamp));
        sign = StringUtils.md5Lower(flagTxt);
        builder.addParam("timestamp", String.valueOf(timestamp));
        builder.addParam("sign", sign);

        return builder.setParser(new WeiXinPayTypeParser(this));
    }

    /**
     * 支付宝支付
     */
    public final void requestAlipayPay(Boolean isUserCard, String uid, String payPwd,
            String orderBillNo, ResponseCallback<AlipayInfo> callback) {
        String url = getBaseUrl() + "/hubApi/mobileApi?app=AppPay&act=GetAlipayPayParams";
        RequestBuilder<?> builder = this.createRequest(Request.Method.GET, url, callback);
        builder.addParam("uid", uid);
        builder.addParam("orders", orderBillNo);

        String sign;
        long timestamp = System.currentTimeMillis();
        if (isUserCard) {
            // Unlike the WeChat variant, the flag is sent as the string "1" or "0" rather than an
            // int.
            builder.addParam("useCreditCard", "1");
        } else {
            builder.addParam("useCreditCard", "0");
        }
        if (!TextUtils.isEmpty(payPwd)) {
            String payPassword = new PaySignature(payPwd, timestamp).getSign();
            builder.addParam("payPassword", payPassword);
        }
        String flagTxt = StringUtils.md5Lower(isUserCard ? "1" : "0") + StringUtils.md5Lower(String.valueOf(timestamp));
        sign = StringUtils.md5Lower(flagTxt);
        builder.addParam("timestamp", String.valueOf(timestamp));
        builder.addParam("sign", sign);

        builder.setParser(new AlipayInfoParser(this));
    }

    /**
     * 请求信用卡支付页面
     */
    public final void requestCreditCardPage(String userId, String ccorId, ResponseCallback<CreditCard> callback) {
        Context context = getContext();
        // This endpoint is built on OnlineConfig's server URL instead of getBaseUrl, with its own
        // index.php route.
        String url = OnlineConfig.getServerUrl(context) + "/index.php?m=api&c=HubApi&a=index&app=api_order&act=payPage";
        RequestBuilder<?> builder = createRequest(Request.Method.GET, url, callback);
        builder.addParam("uid", userId);
        builder.addParam("ccor_id", ccorId);
        builder.setParser(new CreditCardParser(this));
    }

    /**
     * 使用信用卡微信支付
     */
    public final RequestBuilder<?> requestWeiXinPayByCard(String userId, String ccorId, ResponseCallback<WeiXinPay> callback) {
        String url = getBaseUrl() + "/hubApi/mobileApi?app=AppPay&act=GetTenPayParams";
        RequestBuilder<?> builder = this.createRequest(Request.Method.GET, url, callback);
        builder.addParam("uid", userId);
        builder.addParam("ccor_id", ccorId);
        long timestamp = System.currentTimeMillis();
        String sign;
        String sign1;
        String sign2;
        // The card variant always signs the flag "0" and sends useCreditCard 0, so sign and
        // parameter stay consistent; the card is named through ccor_id instead.
        sign1 = StringUtils.md5Lower(String.valueOf(0));
        sign2 = StringUtils.md5Lower(String.valueOf(timestamp));
        sign = StringUtils.md5Lower(sign1 + sign2);

        builder.addParam("useCreditCard", 0);
        // Here the timestamp is passed as a long, while the non-card methods pass it as a String.
        builder.addParam("timestamp", timestamp);
        builder.addParam("sign", sign);

        return builder.setParser(new WeiXinPayParser(this));
    }

    /**
     * 使用信用卡支付宝支付
     */
    public final void requestAlipayPayByCard(String userId, String ccorId, ResponseCallback<AlipayInfo> callback) {
        String url = getBaseUrl() + "/hubApi/mobileApi?app=AppPay&act=GetAlipayPayParams";
        RequestBuilder<?> builder = this.createRequest(Request.Method.GET, url, callback);
        builder.addParam("uid", userId);
        builder.addParam("ccor_id", ccorId);

        long timestamp = System.currentTimeMillis();
        String sign;
        String sign1;
        String sign2;
        sign1 = StringUtils.md5Lower(String.valueOf(0));
        sign2 = StringUtils.md5Lower(String.valueOf(timestamp));

        sign = StringUtils.md5Lower(sign1 + sign2);

        builder.addParam("useCreditCard", 0);
        builder.addParam("timestamp", timestamp);
        builder.addParam("sign", sign);
        // The Alt parser maps to AlipayInfo the same way as the non-card Alipay parser.
        builder.setParser(new AlipayInfoAltParser(this));
    }

    /**
     * 支付结果回调
     */
    public final RequestBuilder<?> reportPayCallback(String userId, String billNo, ResponseCallback<PayResult> callback) {
        String url = getBaseUrl() + "/hubApi/index?app=api_order&act=payCallBack";
        RequestBuilder<?> builder = this.createRequest(Request.Method.GET, url, callback);
        builder.addParam("uid", userId);
        builder.addParam("bill_no", billNo);
        // Sends uid and bill_no and parses the reply into PayResult.
        return builder.setParser(new PayResultParser(this));
    }
}
