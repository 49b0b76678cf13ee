/*
 * Shows one credit card bill. onCreate reads the order id from the intent, and loadOrderDetail
 * requests the bill behind a loading dialog. showOrderDetail takes a fetched bill, inflates one of
 * two layouts, fills it and sets it as the content. The repay button opens RepayActivity under
 * request code 111; when that returns OK, onActivityResult reloads the bill and passes RESULT_OK
 * back to this screen's caller. The view fields are usable only after showOrderDetail has run,
 * since they are looked up in the freshly inflated layout.
 */
package com.brivaza.buyer.ui.activity.myinfo.creditcard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.api.UserApi2;
import com.brivaza.buyer.model.creditcard.CreditCradDetail;
import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.lib.util.DateFormatter;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.dialog.LoadingDialog;
import com.brivaza.sellerbuyer.ui.activity.ActionBarHelper;
import com.umeng.socom.Log;

import java.util.Date;

/**
 * 账单明细页
 */
public class CreditCardOrderDetail extends BaseActivity {  
    
    TextView creditPayTitleView;
    
    TextView orderAmountView;
    
    TextView brivazaPayTitleView;
    
    TextView otherPayTitleView;
    
    TextView returnSuccessTitleView;
    
    TextView applyPayMoneyTitleView;
    
    /** 订单Id */
    String orderId;
    
    private UserApi2 service;
    
    LoadingDialog loadingDialog;
    
    /** 内容 */
    View contentView;
    
    /** 支付logo */
    ImageView payLogoView;
    
    /** 支付方式 */
    TextView payKindsView;
    
    TextView createTimeView;
    
    TextView payMoneyView;
    
    TextView applyPayMoneyView;
    
    TextView returnSuccessView;
    
    TextView payDamagesLabelView;
    
    TextView payDamagesView;
    
    TextView serialNumberView;

    TextView orderNumView;
    
    TextView brivazaPayView;
    
    TextView otherPayView;
    
    TextView creditPayView;
    
    /** 还款 */
    Button payButton;
    
    /** 订单信息 */
    CreditCradDetail orderDetail;
    
    /**
     * 根据订单id创建Intent
     * @param context        上下文
     * @param orderId        订单id
     * @return Intent
     */
    public static Intent createIntent(Context context, String orderId){
        Intent intent = new Intent(context, CreditCardOrderDetail.class);
        intent.putExtra("order_id", orderId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = LoadingDialog.newDialog(this, "", "请稍候...");
        service = new UserApi2(this);
        orderId = getIntent().getStringExtra("order_id");
        Log.d("CreditCardOrderDetail", "orderId:" + orderId);
        
        // A missing or empty order_id extra ends the screen before any request is made, so the
        // rest of the class can rely on orderId being non-empty.
        if (TextUtils.isEmpty(orderId)) {
            ToastUtils.showToast(this, "参数错误");
            finish();
            return;
        }

        // The request starts before the top bar is set up; the content view itself is set only
        // later, inside showOrderDetail.
        loadOrderDetail();

        ActionBarHelper topBar = getTopBar();
        topBar.setupLayout();
        topBar.setTitle("账单详情");
    }

    final void loadOrderDetail() {
        // Each call shows the loading dialog and issues a fresh detail request for orderId. It
        // also runs after a repayment and from showOrderDetail when no detail is held.
        loadingDialog.show();
        service.getCreditCardBillDetail(orderId, new OrderDetailResponseListener(this));
    }

    /**
     * 按账单类型加载对应布局并显示账单信息
     * @param detail        账单信息
     */
    void showOrderDetail(CreditCradDetail detail) {
        // getBillTypeStatus picks the layout: true inflates the full bill breakdown, false
        // inflates the simpler payment record layout with a pay logo.
        if (detail.getBillTypeStatus()) {
            contentView = getLayoutInflater().inflate(R.layout.activity_credit_order_detail, null);
            payKindsView = (TextView) contentView.findViewById(R.id.pay_kinds);
            orderAmountView = (TextView) contentView.findViewById(R.id.count_all);
            creditPayView = (TextView) contentView.findViewById(R.id.credit_pay);
            creditPayTitleView = (TextView) contentView.findViewById(R.id.credit_pay_title);
            brivazaPayView = (TextView) contentView.findViewById(R.id.brivaza_pay);
            brivazaPayTitleView = (TextView) contentView.findViewById(R.id.brivaza_pay_title);
            otherPayView = (TextView) contentView.findViewById(R.id.other_pay);
            otherPayTitleView = (TextView) contentView.findViewById(R.id.other_pay_title);
            orderNumView = (TextView) contentView.findViewById(R.id.order_num);
            createTimeView = (TextView) contentView.findViewById(R.id.creted_time);
            applyPayMoneyView = (TextView) contentView.findViewById(R.id.apply_pay_money);
            applyPayMoneyTitleView = (TextView) contentView.findViewById(R.id.apply_pay_money_title);
            serialNumberView = (TextView) contentView.findViewById(R.id.serial_number);
            payMoneyView = (TextView) contentView.findViewById(R.id.pay_money);
            payDamagesView = (TextView) contentView.findViewById(R.id.pay_damages);
            payButton = (Button) contentView.findViewById(R.id.on_btn);
            returnSuccessTitleView = (TextView) contentView.findViewById(R.id.return_success_title);
            returnSuccessView = (TextView) contentView.findViewById(R.id.return_success);
            // The listener captures the detail parameter, so the repay amount comes from that
            // object and not from the orderDetail field.
            payButton.setOnClickListener(new RepayClickListener(this, detail));
            // Displayed values are read from the orderDetail field, not from the detail parameter.
            // When that field is null nothing is filled and the detail is requested again.
            if (orderDetail != null) {
                orderAmountView.setText("¥ " + String.format("%.2f", orderDetail.getOrderAmount()));
                // Each optional section is hidden together with its title when its show flag is
                // false, but its text is still set afterwards.
                if (!orderDetail.isShowCredit()) {
                    creditPayView.setVisibility(View.GONE);
                    creditPayTitleView.setVisibility(View.GONE);
                }
                creditPayView.setText("¥ " + String.format("%.2f", orderDetail.getCreditCardPay()));
                if (!orderDetail.isShowOtherpay()) {
                    otherPayView.setVisibility(View.GONE);
                    otherPayTitleView.setVisibility(View.GONE);
                }
                otherPayView.setText("¥ " + String.format("%.2f", orderDetail.getOtherPay()));
                if (!orderDetail.isShowEellypay()) {
                    brivazaPayView.setVisibility(View.GONE);
                    brivazaPayTitleView.setVisibility(View.GONE);
                }
                brivazaPayView.setText("¥ " + String.format("%.2f", orderDetail.getBrivazaAccountPay()));
                orderNumView.setText(orderDetail.getOrderSn());
                // createTime is treated as seconds and scaled to milliseconds before formatting,
                // so 60 becomes 60000 ms.
                String createTime = DateFormatter.formatMillisWithPattern(orderDetail.getCreateTime() * 1000L, "yyyy-MM-dd HH:mm:ss");
                createTimeView.setText(createTime);
                if (!orderDetail.isShowReturnMoney()) {
                    applyPayMoneyView.setVisibility(View.GONE);
                    applyPayMoneyTitleView.setVisibility(View.GONE);
                    returnSuccessTitleView.setVisibility(View.GONE);
                    returnSuccessView.setVisibility(View.GONE);
                }
                applyPayMoneyView.setText("¥ " + String.format("%.2f", orderDetail.getReturnMoney()));
                // Unlike the other amounts, the refund-success value is appended as returned,
                // without two-decimal formatting.
                returnSuccessView.setText("¥ " + orderDetail.getReturnSuccessMoney());
                serialNumberView.setText(orderDetail.getBillNum());
                // The loan is shown with a leading minus here, while the payment record layout
                // shows it with a plus.
                payMoneyView.setText("-" + String.format("%.2f", orderDetail.getCreditCardLoan()));
                // The late-fee line is hidden when the overdue amount is zero or negative; its
                // text is set either way.
                if (orderDetail.getCreditCardLoanExpired() <= 0.0) {
                    payDamagesView.setVisibility(View.GONE);
                }
                payDamagesView.setText("已产生滞纳金："
                        + String.format("%.2f", orderDetail.getCreditCardLoanExpired()));
            } else {
                loadOrderDetail();
            }
        } else {
            contentView = getLayoutInflater().inflate(R.layout.activity_credit_order_pay_type, null);
            payKindsView = (TextView) contentView.findViewById(R.id.pay_kinds);
            payLogoView = (ImageView) contentView.findViewById(R.id.pay_logo);
            payMoneyView = (TextView) contentView.findViewById(R.id.pay_money);
            payDamagesLabelView = (TextView) contentView.findViewById(R.id.pay_damages);
            createTimeView = (TextView) contentView.findViewById(R.id.pay_time);
            orderNumView = (TextView) contentView.findViewById(R.id.liushui_num);
            if (orderDetail != null) {
                // The repayment time is also in seconds, and it is shown to the minute, while the
                // creation time includes seconds.
                String repaymentTime = DateFormatter.formatWithPattern(new Date(orderDetail.getRepaymentTime() * 1000L), "yyyy-MM-dd  HH:mm");
                payMoneyView.setText("+" + String.format("%.2f", orderDetail.getCreditCardLoan()));
                orderNumView.setText(orderDetail.getBillNum());
                createTimeView.setText(repaymentTime);
                if (orderDetail.getCreditCardLoanExpired() <= 0.0) {
                    payDamagesLabelView.setVisibility(View.GONE);
                }
                payDamagesLabelView.setText("已产生滞纳金  ¥ "
                        + String.format("%.2f", orderDetail.getCreditCardLoanExpired()));
            } else {
                loadOrderDetail();
            }
        }
        Log.d("CreditCardOrderDetail", "billtype:" + detail.getBillType());
        // Labels depend on the detail parameter's bill type; a detail of none of the three types
        // keeps the layout's own text.
        if (detail.isBillType1()) {
            payKindsView.setText("账单金额");
        } else if (detail.isBillType2()) {
            // For type 2 the label names the sources that paid. Both amounts positive, such as
            // 10.00 and 5.00, gives the combined label, and one positive amount gives that
            // source's label. Neither positive hides the pay logo and falls back to the bill
            // amount label.
            if (detail.getBrivazaAccountPay() > 0.0 && detail.getOtherPay() > 0.0) {
                payKindsView.setText("锦衫+第三方还款金额（元）");
            } else if (detail.getOtherPay() > 0.0) {
                payKindsView.setText("第三方还款金额（元）");
            } else if (detail.getBrivazaAccountPay() > 0.0) {
                payKindsView.setText("锦衫余额还款金额（元）");
            } else {
                payLogoView.setVisibility(View.GONE);
                payKindsView.setText("账单金额");
            }
        } else if (detail.isBillType3()) {
            payKindsView.setText("账单金额");
            // For type 3 with any repayment status other than the string 10, the button is hidden,
            // the amount is shown with a plus, and the listener is replaced with
            // RepayClickListener2.
            if (!"10".equals(detail.getRepaymentStatus())) {
                payButton.setVisibility(View.GONE);
                payMoneyView.setText("+" + String.format("%.2f", detail.getCreditCardLoan()));
                payButton.setOnClickListener(new RepayClickListener2(this, detail));
            }
        }
        // Set only after every view has been filled, so the screen appears complete.
        setContentView(contentView);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 111 is the code RepayClickListener uses, so only a successful return from that repayment
        // reloads the bill and marks this screen's own result as OK.
        if(resultCode == Activity.RESULT_OK && requestCode == 111){
            loadOrderDetail();
            setResult(Activity.RESULT_OK);
        }
    }
    
}
