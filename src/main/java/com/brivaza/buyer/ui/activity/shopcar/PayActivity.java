/*
 * Runs the checkout payment screen. It reads order ids, amount and fee from the launching Intent,
 * asks the server for the pay page, and lets the user pay by a credit balance with a password, by
 * WeChat or by Alipay. The pay button's click handler runs a chain of checks on the selection. It
 * then either sends a signed password to the order API, or calls payByWechat or payByAlipay and
 * saves the choice. selectedPayType and currentPayType are shared by the checkbox listener, the
 * tap handler and restoreSavedPayType. The two receivers registered in onCreate are unregistered
 * in onDestroy.
 */
package com.brivaza.buyer.ui.activity.shopcar;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivaza.buyer.AccountManager;
import com.brivaza.buyer.R;
import com.brivaza.buyer.api.FinanceApi;
import com.brivaza.buyer.api.PayApi;
import com.brivaza.buyer.api.ShopCarApi;
import com.brivaza.buyer.api.WeixinPayHelper;
import com.brivaza.buyer.model.shopcar.PayResult;
import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.buyer.ui.activity.myinfo.creditcard.CreditCardHelpActivity;
import com.brivaza.buyer.ui.activity.myinfo.pwdmanage.PayPwdManageActivity;
import com.brivaza.buyer.ui.activity.myinfo.pwdmanage.PwdManageActivity;
import com.brivaza.buyer.util.pay.PayInfoConverter;
import com.brivaza.lib.inject.ViewInject;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.dialog.LoadingDialog;
import com.brivaza.sellerbuyer.util.PaySignature;

public class PayActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private AccountManager userManager = AccountManager.getInstance();
    Button payButton;
    CheckBox creditCheckBox;
    EditText creditPasswordEdit;
    private LinearLayout passwordLayout, setPasswordLayout;
    LinearLayout creditLayout, passwordInputLayout;
    private RelativeLayout creditOpLayout;
    RelativeLayout shopLineSplit, passwordHintLayout;
    private TextView forgetPasswordView;
    TextView creditHintView;
    private TextView creditHelpView;
    /**
     * Listens for the action that sendSetPasswordBroadcast sends; it is registered in onCreate and
     * unregistered in onDestroy.
     */
    private AlipayResultReceiver setPasswordReceiver;
    /**
     * Listens for the action that sendCloseBroadcast sends, with the same lifetime as
     * setPasswordReceiver.
     */
    private PayFinishReceiver closeReceiver;
    @ViewInject(viewId = R.id.pay_wechat_textview)
    TextView mWechatView;//微信支付
    @ViewInject(viewId = R.id.pay_alipay_textview)
    TextView mAlipayView;//支付宝支付

    @ViewInject(viewId = R.id.pay_fee_textview)
    TextView mFeeView;
    @ViewInject(viewId = R.id.pay_amount_textview)
    TextView mAmountView;

    String orderIds;
    double orderAmount;
    double orderFee;
    /**
     * The order number that checkPayStatus and confirmPayStatus report to the server.
     */
    String orderNo;
    ShopCarApi orderApi;
    @SuppressLint("HandlerLeak")
    Handler payHandler = new PayResultHandler(this);
    PayApi payManager;
    LoadingDialog loadingDialog;

    public static String defaultText = "";
    /**
     * Holds creditType, wechatType or alipayType, or -1 for no choice; the pay button rejects -1
     * with a "choose a payment method" toast.
     */
    int selectedPayType = -1;
    /**
     * When true, picking WeChat or Alipay unchecks the credit box, and checking the box clears
     * both third-party marks and selects creditType.
     */
    boolean hasCredit = false;

    int creditType = 0;
    /**
     * wechatType and alipayType are also the values savePayType writes to the "pay_type"
     * preferences, so changing them would misread values already saved.
     */
    int wechatType = 1;
    int alipayType = 2;


    /**
     * Remembers the last third-party choice so that unchecking the credit box can restore it; it
     * starts at 0, which matches neither WeChat nor Alipay.
     */
    int currentPayType = 0;

    /**
     * 按上次保存的支付方式选中微信或支付宝，默认支付宝
     *
     * @param activity activity
     */
    static void restoreSavedPayType(PayActivity activity) {
        // With nothing saved, this defaults to alipayType; a saved value other than 1 or 2 matches
        // neither branch, so nothing is selected and selectedPayType keeps its value.
        int payType = activity.getSharedPreferences("pay_type", MODE_PRIVATE).getInt("type", activity.alipayType);
        if (payType == activity.wechatType) {
            // Unchecking fires onCheckedChanged, which sets selectedPayType from the old
            // currentPayType; assigning selectedPayType afterwards makes sure the restored type
            // wins.
            if (activity.hasCredit) {
                activity.creditCheckBox.setChecked(false);
            }
            activity.currentPayType = activity.wechatType;
            activity.mWechatView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.credit_icon_wechat, 0, R.drawable.icon_control_choice, 0);
            activity.mAlipayView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_zhifubao, 0, R.drawable.icon_control_nochoice, 0);
            activity.selectedPayType = activity.wechatType;
        } else if (payType == activity.alipayType) {
            if (activity.hasCredit) {
                activity.creditCheckBox.setChecked(false);
            }
            activity.currentPayType = activity.alipayType;
            activity.mWechatView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.credit_icon_wechat, 0, R.drawable.icon_control_nochoice, 0);
            activity.mAlipayView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_zhifubao, 0, R.drawable.icon_control_choice, 0);
            activity.selectedPayType = activity.alipayType;
        }
    }

    /**
     * 创建 Intent
     *
     * @param ctx    context
     * @param ids    orderIds
     * @param amount amount
     * @param fee    fee
     * @return intent
     */
    public static Intent createIntent(Context ctx, String ids, Double amount, Double fee) {
        // The three keys must match the ones onCreate reads back.
        Intent intent = new Intent(ctx, PayActivity.class);
        intent.putExtra("param_order_ids", ids);
        intent.putExtra("param_order_amount", amount);
        intent.putExtra("param_order_fee", fee);
        return intent;
    }

    /**
     * 生成支付金额的 HTML 提示
     *
     * @param result 支付结果
     * @return html
     */
    static String buildPayTipHtml(PayResult result) {
        // Formats the money to two decimals inside red font tags, e.g. getMoney() of 12.5 gives
        // "¥12.50" followed by a grey "其中".
        return "本次共支付<font color='#D13b3b' size='14'>¥"
                + String.format("%1$.2f", result.getMoney())
                + "</font>,<font color='#bcbcbc' size='14'>其中</font>";
    }


    /**
     * 保存用户的支付方式，以便下次支付时给出默认选择
     */
    final void savePayType() {
        // Every save stores selectedPayType, including the first one.
        SharedPreferences sharedPreferences = getSharedPreferences("pay_type", MODE_PRIVATE);
        int payType = sharedPreferences.getInt("type", 0);
        // commit writes synchronously, and restoreSavedPayType reads the same file and "type" key.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (payType == 0) {
            editor.putInt("type", selectedPayType);
            editor.commit();
        } else {
            editor.putInt("type", selectedPayType);
            editor.commit();
        }
    }


    /**
     * 发送广播
     *
     * @param ctx context
     */
    public static void sendCloseBroadcast(Context ctx) {
        Intent intent = new Intent("com.brivaza.buyer.ui.activity.shopcar.closeBroadCast");
        // setPackage limits delivery to this app; the action string must match the IntentFilter in
        // onCreate.
        intent.setPackage(ctx.getPackageName());
        ctx.sendBroadcast(intent);
    }

    /**
     * 发送广播
     *
     * @param ctx    context
     * @param result
     */
    public static void sendSetPasswordBroadcast(Context ctx, String result) {
        Intent intent = new Intent("com.brivaza.buyer.ui.activity.shopcar.setPasswordBroadCast");
        intent.setPackage(ctx.getPackageName());
        // The "result" extra carries the text given by the caller to the receiver.
        intent.putExtra("result", result);
        ctx.sendBroadcast(intent);
    }

    /**
     * 查询支付状态
     *
     * @param activity activity
     */
    static void checkPayStatus(PayActivity activity) {
        // Reports orderNo for the current user, and the outcome goes to PayResultListener; unlike
        // confirmPayStatus it uses a different listener.
        activity.payManager.reportPayCallback(AccountManager.getInstance().getUser().getUid(), activity.orderNo,
                new PayResultListener(activity));
    }

    /**
     * 获取订单信息
     */
    final void loadOrderInfo() {
        // When no user is logged in, no request is sent and the loading dialog stays hidden.
        if (userManager.isLoggedIn()) {
            loadingDialog.setMessage("正在获取订单信息...");
            loadingDialog.show();
            orderApi.getPayPage(AccountManager.getInstance().getUser().getUid(), orderIds, new CreditCardInfoListener(this));
        }
    }

    /**
     * 在子线程中发起支付宝支付
     *
     * @param activity activity
     * @param payInfo  服务器返回的支付信息
     */
    static void startAlipay(PayActivity activity, String payInfo) {
        // The server's pay info is converted first, and the payment runnable then runs on a new
        // thread rather than the UI thread.
        String orderInfo = PayInfoConverter.convert(payInfo);
        AlipayRunnable runnable = new AlipayRunnable(activity, orderInfo);
        new Thread(runnable).start();
    }

    /**
     * 微信支付
     */
    final void payByWechat() {
        WeixinPayHelper helper = new WeixinPayHelper(this);
        // When WeChat pay is unsupported, the dialog that onClick showed is dismissed after the
        // toast.
        if (helper.isPaySupported()) {
            loadingDialog.show();
            String pass = "";
            boolean onlyWePay = false;
            // A credit-plus-WeChat payment is flagged only if the credit row is visible, the box
            // is checked and the password field is non-empty. Otherwise an empty pass and false
            // are sent. Emptiness is tested before trimming, so an all-space entry still sets the
            // flag.
            if (creditLayout.getVisibility() == View.VISIBLE && creditCheckBox.isChecked()) {
                if (!TextUtils.isEmpty(creditPasswordEdit.getText().toString())) {
                    pass = creditPasswordEdit.getText().toString().trim();
                    onlyWePay = true;
                }
            }
            payManager.requestWeiXinPay(onlyWePay, AccountManager.getInstance().getUser().getUid(), pass, orderIds,
                    new WeixinPayListener(this, helper));

        } else {
            showToast("微信版本过低或未安装");
            loadingDialog.dismiss();
        }
    }

    /**
     * 支付
     */
    final void payByAlipay() {
        loadingDialog.show();
        boolean onlyAlipay = false;
        String pass = "";
        // Same rule as payByWechat: the trimmed password and a true flag are sent only when the
        // credit box is visible, checked and the field is non-empty.
        if (creditLayout.getVisibility() == View.VISIBLE && creditCheckBox.isChecked()) {
            if (!TextUtils.isEmpty(creditPasswordEdit.getText().toString())) {
                pass = creditPasswordEdit.getText().toString().trim();
                onlyAlipay = true;
            }
        }

        payManager.requestAlipayPay(onlyAlipay, AccountManager.getInstance().getUser().getUid(), pass,
                orderIds, new AlipayInfoListener(this));
    }

    /**
     * 弹出免密码确认对话框
     *
     * @param activity activity
     */
    static void showNoPasswordConfirmDialog(PayActivity activity) {
        // The dialog uses a custom layout; confirm goes to SetPayPasswordClickListener, and cancel
        // goes to DismissDialogClickListener with the same dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.credit_no_password_confirm, null);
        Button confirmButton = (Button) view.findViewById(R.id.btnConfirm);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        confirmButton.setOnClickListener(new SetPayPasswordClickListener(activity, dialog));
        view.findViewById(R.id.btnCancel).setOnClickListener(new DismissDialogClickListener(activity, dialog));
        dialog.show();
    }

    /**
     * 确认支付状态
     *
     * @param activity activity
     */
    static void confirmPayStatus(PayActivity activity) {
        // Same server report as checkPayStatus, but the response goes to PayResponseListener.
        activity.payManager.reportPayCallback(AccountManager.getInstance().getUser().getUid(), activity.orderNo,
                new PayResponseListener(activity));
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking the box always reveals the password area. selectedPayType switches to
        // creditType only when hasCredit is set; otherwise it keeps the third-party choice.
        if (isChecked) {
            // 需要输入密码
            passwordLayout.setVisibility(View.VISIBLE);
            if (hasCredit) {
                mWechatView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.credit_icon_wechat, 0, R.drawable.icon_control_nochoice, 0);
                mAlipayView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_zhifubao, 0, R.drawable.icon_control_nochoice, 0);
                selectedPayType = creditType;
            }
        } else {

            // 不需要输入密码
            if (currentPayType == wechatType) {
                selectedPayType = wechatType;
            } else if (currentPayType == alipayType) {
                selectedPayType = alipayType;
            } else {
                selectedPayType = -1;
            }

            passwordLayout.setVisibility(View.GONE);

        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pay_alipay_textview://支付宝付款
                if(hasCredit){
                    creditCheckBox.setChecked(false);
                }
                currentPayType = this.alipayType;
                mWechatView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.credit_icon_wechat, 0, R.drawable.icon_control_nochoice, 0);
                mAlipayView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_zhifubao, 0, R.drawable.icon_control_choice, 0);
                selectedPayType = this.alipayType;
                break;
            case R.id.weixin_pay://微信付款
                if(hasCredit){
                    creditCheckBox.setChecked(false);
                }
                currentPayType = this.wechatType;
                mWechatView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.credit_icon_wechat, 0, R.drawable.icon_control_choice, 0);
                mAlipayView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_zhifubao, 0, R.drawable.icon_control_nochoice, 0);
                selectedPayType = this.wechatType;
                break;
            case R.id.credit_op:
                // Tapping the row toggles the checkbox, which in turn runs onCheckedChanged.
                creditCheckBox.setChecked(!creditCheckBox.isChecked());
                break;
            case R.id.set_password:
                PayPwdManageActivity.loadPayPwdStatus(new FinanceApi(this), PayActivity.this);
                break;
            case R.id.forget_credit_password:
                PwdManageActivity.loadPwdManageStatus(this);
                break;
            case R.id.credit_help:
                startActivity(new Intent(this,CreditCardHelpActivity.class));
                break;
            case R.id.pay_order:

                // 微信或者支付宝支付时，不选择任何条目的时候
                if ((selectedPayType == creditType && creditLayout.getVisibility() == View.VISIBLE
                        && !creditCheckBox.isChecked()) || selectedPayType == -1) {
                    ToastUtils.showToast(PayActivity.this, "请选择付款方式");
                }

                // 用信惠支付时，没有使用信用卡
                else if (selectedPayType == creditType && (creditLayout.getVisibility() == View.GONE)) {
                    ToastUtils.showToast(PayActivity.this, "请选择付款方式");
                }

                // 用信惠支付时，提醒用户输入密码
                else if (creditLayout.getVisibility() == View.VISIBLE && creditCheckBox.isChecked() &&
                        (passwordInputLayout.getVisibility() == View.VISIBLE)
                        && TextUtils.isEmpty(creditPasswordEdit.getText().toString())) {
                    ToastUtils.showToast(PayActivity.this, "请输入优购支付密码");
                }

                // 用信惠支付时，提醒用户设置密码
                else if (creditLayout.getVisibility() == View.VISIBLE && creditCheckBox.isChecked() &&
                        passwordHintLayout.getVisibility() == View.VISIBLE) {
                    // 提醒用户设置密码
                    ToastUtils.showToast(PayActivity.this, "请设置优购支付密码");
                }

                // 用信惠支付时，信用卡不足以支付所有订单
                else if (selectedPayType == creditType&& !hasCredit&&creditLayout.getVisibility()==View.VISIBLE&&
                        creditCheckBox.isChecked()) {
                    ToastUtils.showToast(PayActivity.this, "信誉卡不足以支付所有订单，请选择第三方支付补充");
                }

                // 用信惠支付时，检测用户输入的密码是否正确
                else if (creditLayout.getVisibility() == View.VISIBLE && creditCheckBox.isChecked() &&
                        passwordInputLayout.getVisibility() == View.VISIBLE) {
                    // The button is disabled so that repeated taps can't start a second
                    // verification.
                    payButton.setEnabled(false);
                    long time = System.currentTimeMillis();
                    loadingDialog.setMessage("正在检测支付密码...");
                    loadingDialog.show();
                    // The typed password goes through PaySignature with the current time, and the
                    // same time value is sent with the signature.
                    String password = new PaySignature(creditPasswordEdit.getText().toString().trim(), time).getSign();
                    orderApi.verifyPassword(password, time, new VerifyResponseListener(PayActivity.this));
                }
                // 微信或支付宝支付
                else {
                    // Only WeChat and Alipay start a payment here, but savePayType runs afterwards
                    // whatever selectedPayType holds.
                    loadingDialog.setMessage("正在支付，请稍候...");
                    loadingDialog.show();
                    if (selectedPayType == this.wechatType) {
                        payByWechat();
                    } else if (selectedPayType == this.alipayType) {
                        payByAlipay();
                    }
                    savePayType();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopBar().setTitle("支付");
        // The layout must be set before any of the findViewById calls below.
        setContentView(R.layout.activity_pay);

        orderApi = new ShopCarApi(this);

        // 装载微信和支付宝支付方式
        this.mAlipayView.setOnClickListener(this);
        // The WeChat tap target is the R.id.weixin_pay layout, which matches the onClick case,
        // rather than mWechatView.
        LinearLayout weixinPayLayout = (LinearLayout) findViewById(R.id.weixin_pay);
        weixinPayLayout.setOnClickListener(this);

        // The dialog is created before loadOrderInfo, which shows it.
        loadingDialog = LoadingDialog.newDialog(this, null, getResources().getString(R.string.general_wait));
        // 忘记密码
        forgetPasswordView = (TextView) findViewById(R.id.forget_credit_password);
        forgetPasswordView.setOnClickListener(this);
        // checkbox
        creditCheckBox = (CheckBox) findViewById(R.id.credit_checkbox);
        creditCheckBox.setOnCheckedChangeListener(this);
        passwordLayout = (LinearLayout) findViewById(R.id.password_layout);
        creditLayout = (LinearLayout) findViewById(R.id.credit_layout);
        payButton = (Button) findViewById(R.id.pay_order);
        payButton.setOnClickListener(this);
        creditPasswordEdit = (EditText) findViewById(R.id.credit_password);
        creditHintView = (TextView) findViewById(R.id.credit_hint);
        setPasswordLayout = (LinearLayout) findViewById(R.id.set_password);
        setPasswordLayout.setOnClickListener(this);
        passwordHintLayout = (RelativeLayout) findViewById(R.id.password_hint_layout);
        passwordInputLayout = (LinearLayout) findViewById(R.id.password_input_layout);
        creditOpLayout = (RelativeLayout) findViewById(R.id.credit_op);
        creditOpLayout.setOnClickListener(this);
        creditHelpView = (TextView) findViewById(R.id.credit_help);
        creditHelpView.setOnClickListener(this);

        shopLineSplit = (RelativeLayout) findViewById(R.id.shop_line_split);

        orderIds = getIntent().getStringExtra("param_order_ids");
        // Missing extras default to 0. For example, an amount of 99.9 shows "¥99.90"; a fee of 0
        // shows "免运费", and a fee of 8 shows "含运费 ¥8.00".
        orderAmount = getIntent().getDoubleExtra("param_order_amount", 0);
        orderFee = getIntent().getDoubleExtra("param_order_fee", 0);
        mAmountView.setText(String.format("¥%1$.2f", orderAmount));
        if (orderFee == 0)
            mFeeView.setText("免运费");
        else
            mFeeView.setText(String.format("含运费 ¥%1$.2f", orderFee));
        payManager = new PayApi(this);
        orderIds = orderIds;
        // Runs only after orderIds, orderApi and loadingDialog are set, since it uses all three.
        loadOrderInfo();
        setPasswordReceiver = new AlipayResultReceiver(this);
        IntentFilter filter = new IntentFilter("com.brivaza.buyer.ui.activity.shopcar.setPasswordBroadCast");
        // Each registerReceiver here must pair with an unregisterReceiver in onDestroy;
        // unregistering a receiver that was never registered throws IllegalArgumentException.
        registerReceiver(setPasswordReceiver, filter);

        closeReceiver = new PayFinishReceiver(this);
        IntentFilter filter1 = new IntentFilter("com.brivaza.buyer.ui.activity.shopcar.closeBroadCast");
        registerReceiver(closeReceiver, filter1);

    }

    Handler resultHandler = new PayStatusHandler(this);

    @Override
    protected void onDestroy() {
        // Pending PayApi requests are cancelled before the receivers are unregistered and the
        // activity is destroyed.
        payManager.cancelRequests();
        unregisterReceiver(setPasswordReceiver);
        unregisterReceiver(closeReceiver);
        super.onDestroy();
    }

}
