/*
 * Runs the repayment of one or more bills. onCreate checks the bill ids, the amount and the login,
 * then submitPayment loads the payment page behind a state view with retry. The user picks WeChat
 * or Alipay in onClick, pay sends the matching request, and Alipay order info goes to a background
 * task through startPayThread. Outcomes arrive through the static setPayResult and are consumed in
 * onResume: code 0 queries the server for the result, and the two failure codes offer a retry
 * dialog.
 */
package com.brivaza.buyer.ui.activity.myinfo.creditcard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brivaza.buyer.AccountManager;
import com.brivaza.buyer.R;
import com.brivaza.buyer.api.PayApi;
import com.brivaza.buyer.api.WeixinPayHelper;
import com.brivaza.buyer.util.pay.PayInfoConverter;
import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.buyer.ui.dialog.ConfirmDialog;
import com.brivaza.buyer.ui.dialog.AlertMessageDialog;
import com.brivaza.lib.inject.ViewInject;
import com.brivaza.sellerbuyer.dialog.LoadingDialog;
import com.brivaza.sellerbuyer.ui.StateViewBuilder;
import com.brivaza.sellerbuyer.ui.ViewStateManager;

/**
 * 信誉卡还款页 
 */
public class RepayActivity extends BaseActivity implements View.OnClickListener {
    
    private PayApi repayService;
    
    /** 账单列表 */
    private String billIds;
    
    /** 金额 */
    double payAmount;
    
    /** 订单号 */
    String payOrderNo;
    
    /** 用户id */
    private String userId;
    
    /** 支付宝文字 */
    @ViewInject(viewId = R.id.pay_alipay_textview, click = true)
    private TextView mAlipayView;
    
    /** 确认支付 */
    @ViewInject(viewId = R.id.pay_bttuon, click = true)
    Button mPayView;
    
    LoadingDialog loadingDialog;
    
    /** 微信文字 */
    @ViewInject(viewId = R.id.pay_wechat_textview)
    private TextView mWechatView;
    
    /** 0-未选中1-微信支付2-支付宝支付 */
    private int payMethod = 0;
    
    /**
     * 根据账单和金额创建Intent
     * @param context        上下文
     * @param billIds        账单列表
     * @param amount        金额
     * @return Intent
     */
    public static Intent createIntent(Context context, String billIds, Double amount){
        Intent intent = new Intent(context, RepayActivity.class);
        intent.putExtra("param_bill_ids", billIds);
        intent.putExtra("param_amount", amount);
        return intent;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        billIds = getIntent().getStringExtra("param_bill_ids");
        payAmount = getIntent().getDoubleExtra("param_amount", 0);
        AccountManager accountManager = AccountManager.getInstance();
        // An empty bill list, a missing or non-positive amount (the default is 0) or no logged-in
        // user each end the screen before userId or repayService are set.
        if (TextUtils.isEmpty(billIds) || payAmount <= 0 || !accountManager.isLoggedIn()) {
            showToast("参数错误");
            finish();
            return;
        }

        userId = accountManager.getUser().getUid();
        this.repayService = new PayApi(this);
        
        getTopBar().setTitle("信誉卡还款");
        
        // The state view wraps the layout so its loading, error and content states can be
        // switched, and a retry from it goes to RepayRetryListener.
        this.pageLayout = new StateViewBuilder(this).build();
        pageLayout.setRetryListener(new RepayRetryListener(this));
        setContentView(pageLayout.createContentView(R.layout.activity_repay));
        
        //微信支付的选择
        findViewById(R.id.pay_wechat_layout).setOnClickListener(this);
        
        // Created before submitPayment, but shown only for the later pay and query requests.
        loadingDialog = LoadingDialog.newDialog(this, null, getString(R.string.general_wait));
        submitPayment();
    }
    
    ViewStateManager pageLayout;
    
    final void submitPayment() {
        pageLayout.showLoading();
        repayService.requestCreditCardPage(userId, billIds, new CreditCardResponseListener(this));
    }
    
    /**
     * 显示应还金额
     */
    void showPayAmount() {
        setText(R.id.pay_amount_textview, String.format("%.2f", payAmount));
    }
    
    @Override
    protected void onDestroy() {
        // repayService is still null when onCreate finished early on bad parameters, hence the
        // check.
        if (repayService != null) {
            repayService.cancelRequests();
        }
        super.onDestroy();
    }
    
    @SuppressLint("HandlerLeak")
    Handler payHandler = new PayResultHandler(this);
    
    /**
     * Static, so a result set through setPayResult survives while no RepayActivity is in the
     * foreground and is consumed by whichever one resumes next.
     */
    private static boolean hasPayResult = false;
    
    private static int payResultCode;
    
    /**
     * 设置
     * @param resultCode         支付结果
     */
    public static void setPayResult(int resultCode) {
        hasPayResult = true;
        payResultCode = resultCode;
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before handling, so each reported result is acted on once. Code 0
        // queries the server, -1 and -2 both show the failure dialog, and any other code is
        // dropped.
        if (hasPayResult) {
            hasPayResult = false;
            switch (payResultCode) {
                case 0: //查询还款结果
                     queryPayResult();
                    break;
                case -1:
                    showPayFailedDialog("亲,本次还款失败！");
                    break;
                case -2:
                    showPayFailedDialog("亲,本次还款失败！");
                    break;
                default:
                    break;
            }
        }
    }
    
    void showPayFailedDialog(String message) {
        ConfirmDialog dialog = new ConfirmDialog(RepayActivity.this);
        dialog.setMessage(message);
        dialog.setCancelText("取消");
        dialog.setConfirmText("重新还款");
        // Both buttons of the dialog report to RepayCallbackListener.
        dialog.setListener(new RepayCallbackListener(this));
        dialog.show();
    }
    
    /**
     * 显示还款结果提示
     * @param content        提示内容
     * @param subContent     补充内容，可为空
     */
    void showPayResultDialog(String content, String subContent) {
        AlertMessageDialog dialog = new AlertMessageDialog(this);
        dialog.setTitleText(content);
        // A null subContent leaves the dialog with only its title.
        if (subContent != null) {
            dialog.setMessage(subContent);
        }
        dialog.setConfirmText("知道了");
        dialog.setListener(new RepayCloseListener(this));
        dialog.show();
    }
    
    @Override
    public void onClick(View v) {
        // Only the WeChat layout is registered in onCreate; the Alipay text and the pay button
        // carry click = true in their ViewInject annotations.
        switch (v.getId()) {

            //支付宝
            case R.id.pay_alipay_textview:
                this.mWechatView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.credit_icon_wechat, 0, R.drawable.icon_noselect, 0);
                this.mAlipayView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_zhifubao, 0, R.drawable.icon_select, 0);
                // Each choice swaps both icons, so exactly one shows as selected and payMethod
                // matches it: 2 for Alipay, 1 for WeChat.
                this.payMethod = 2;
                break;

            case R.id.pay_wechat_layout:
                this.mWechatView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.credit_icon_wechat, 0, R.drawable.icon_select, 0);
                this.mAlipayView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_zhifubao, 0, R.drawable.icon_noselect, 0);
                this.payMethod = 1;
                break;

            //确认支付
            case R.id.pay_bttuon:
                pay();
                break;
        }
    }
    
    final void pay() {
        // payMethod starts at 0, so pressing pay before choosing only shows a prompt. WeChat also
        // requires the helper to report payment support before the dialog and request go out.
        switch (this.payMethod) {
            case 1:
                WeixinPayHelper weixinPayHelper = new WeixinPayHelper(RepayActivity.this);
                if (!weixinPayHelper.isPaySupported()) {
                    showToast("微信版本过低或未安装");
                    return;
                } else {
                    loadingDialog.show();
                    this.repayService.requestWeiXinPayByCard(userId, billIds,
                            new WeiXinPayResponseListener(this, weixinPayHelper));
                }
                break;
            case 2:
                loadingDialog.show();
                this.repayService.requestAlipayPayByCard(userId, billIds, new AlipayResponseListener(this));
                break;
            default:
                showToast("请选择支付方式");
        }
    }
    
    /**
     * 在新线程中处理支付信息
     * @param orderInfo        订单信息
     */
    void startPayThread(String orderInfo) {
        // The order info is converted first, then AlipayPayTask runs on a new thread so the
        // payment call stays off the UI thread.
        String payInfo = PayInfoConverter.convert(orderInfo);
        AlipayPayTask payRunnable = new AlipayPayTask(this, payInfo);
        new Thread(payRunnable).start();
    }
    
    final void queryPayResult() {
        loadingDialog.show();
        // Sends userId and payOrderNo to reportPayCallback, with the reply going to
        // PayResultResponseListener while the loading dialog is up.
        repayService.reportPayCallback(userId, payOrderNo, new PayResultResponseListener(this));
    }
    
}
