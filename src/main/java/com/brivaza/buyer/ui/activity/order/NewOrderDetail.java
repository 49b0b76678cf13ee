/*
 * Shows the detail screen for a single order and lets the seller act on it. onCreate binds the
 * views from the list's header, footer and bottom bar, then asks OrderActionController for the
 * order. Each request passes a callback object that holds this activity. updateView turns
 * orderDetail's status into labels on three bottom buttons. onClick then reads those labels back
 * to decide whether to open a dialog from showActionDialog, a popup, or another screen, so the
 * label strings act as shared state between the two methods. orderDetail must be loaded before
 * updateView, showActionDialog's price branch, or the call and ship buttons are used.
 */
package com.brivaza.buyer.ui.activity.order;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivaza.buyer.AppManager;
import com.brivaza.buyer.R;
import com.brivaza.buyer.model.order.OrderDetail;
import com.brivaza.buyer.ui.activity.cloudstore.CloudBaseActivity;
import com.brivaza.buyer.ui.activity.cloudstore.goodsShare.GoodsShareFragment;
import com.brivaza.buyer.ui.activity.cloudstore.order_manger.LogisticsInfoActivity;
import com.brivaza.buyer.ui.activity.cloudstore.order_manger.OrderManagerActivity;
import com.brivaza.buyer.ui.activity.cloudstore.order_manger.SendGoodsActivity;
import com.brivaza.buyer.ui.view.CloudCardView;
import com.brivaza.lib.util.IntentUtils;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.dialog.LoadingDialog;
import com.brivaza.sellerbuyer.ui.ViewStateManager;
import com.brivaza.sellerbuyer.ui.StateViewBuilder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Handles clicks itself for the bottom buttons and the call view; dialog and popup views get
 * separate listener classes built with this activity.
 */
public class NewOrderDetail extends CloudBaseActivity implements View.OnClickListener {

    Context context;
    /**
     * Overwritten in onCreate with the "orderId" intent extra, so this initial value only lasts
     * until then; getStringExtra yields null if the extra is absent.
     */
    String orderId = "1531523572";
    ViewStateManager pageState;
    OrderActionController actionController;
    OrderDetail orderDetail;
    OrderDetailLoader orderDetailLoader;
    GoodsShareFragment goodsShareFragment;
    /**
     * A new LoadingDialog is stored here on every showProgressDialog call, and
     * dismissProgressDialog clears it back to null.
     */
    private LoadingDialog progressDialog;
    /**
     * Reassigned each time showActionDialog runs, so changePrice reads the field from whichever
     * dialog was built last.
     */
    private EditText priceEdit;
    private TextView nameView, phoneNumberView, addressView, callView; // 头部的收货人、电话、地址、拨打电话
    private TextView goodsTotalView, changePriceView, freightView, privilegeView, orderTotalView; // 商品金额、改价、运费、平台优惠、订单总金额
    private TextView orderNumberView, addTimeView, paymentView, messageView, statusView; // 订单编号、下单时间、付款方式、买家留言、订单状态
    /**
     * Their visible text doubles as the action selector: onClick compares it against the same
     * literals that updateView assigns.
     */
    private TextView oneButton, twoButton, threeButton;
    private LinearLayout cloudCardLayout, privilegeLayout, paymentLayout, changePriceLayout; // 云名片、平台优惠、付款方式、改价的容器
    private CloudCardView cloudCardView;
    private LoadingDialog waitDialog;
    private View privilegeDivider, changePriceDivider;
    ListView listView;
    /**
     * A fresh PopupWindow is stored here on each tap of the first button.
     */
    PopupWindow popupWindow;
    private LinearLayout popupLayout;
    /**
     * Built once in onCreate and restarted on the popup layout each time the popup opens.
     */
    private AnimationSet animationSet;

    /**
     * dp转px
     */
    public static int dpToPx(float dp) {
        // Uses a fixed factor of 4, and the added 0.5 rounds before the int cast truncates: 10 dp
        // gives 40.5, which becomes 40, while 2.3 dp gives 9.7, which becomes 9.
        return (int) ((dp * 4) + 0.5f);
    }

    /**
     * Stores the id under "orderId", the same key onCreate reads back.
     */
    public static Intent getStartIntent(Context context, String orderId) {
        Intent intent = new Intent(context, NewOrderDetail.class);
        intent.putExtra("orderId", orderId);
        return intent;
    }

    /**
     * Builds a new Dialog from one layout that contains a section for each action. The dialogType
     * literal picks which section is visible and which cancel and confirm listeners go on the two
     * shared buttons. Each listener receives this activity and the dialog. A type matching no
     * branch leaves every section as the layout defines it and attaches no listeners here.
     */
    private void showActionDialog(String dialogType) {
        final Dialog dialog = new Dialog(context, R.style.MyDialogTheme);
        dialog.setContentView(R.layout.dialog_orderdetail);
        TextView titleTextView, prericeView, noTextView, yesTextView;
        LinearLayout layout, get, delete, noLogistics;
        titleTextView = (TextView) dialog.findViewById(R.id.tv_cancel);
        prericeView = (TextView) dialog.findViewById(R.id.tv_preprice);
        noTextView = (TextView) dialog.findViewById(R.id.tv_no);
        yesTextView = (TextView) dialog.findViewById(R.id.tv_yes);
        layout = (LinearLayout) dialog.findViewById(R.id.ll_main_dialog);
        delete = (LinearLayout) dialog.findViewById(R.id.order_delete);
        get = (LinearLayout) dialog.findViewById(R.id.ll_get);
        noLogistics = (LinearLayout) dialog.findViewById(R.id.order_shipments);
        // Looked up and given a PriceTextWatcher for every dialog type, not only the price one, so
        // the field is always refreshed.
        priceEdit = (EditText) dialog.findViewById(R.id.et_newprice);
        priceEdit.addTextChangedListener(new PriceTextWatcher(priceEdit));
        // equals is called on dialogType itself here, so a null type throws NullPointerException;
        // the later literal-first checks would not.
        if (dialogType.equals("取消订单")) {// 点击取消订单时使用
            noLogistics.setVisibility(View.GONE);
            layout.setVisibility(View.GONE);
            titleTextView.setVisibility(View.VISIBLE);
            delete.setVisibility(View.GONE);
            get.setVisibility(View.GONE);

            /**
             * 取消确认
             */
            noTextView.setOnClickListener(new CancelPriceDialogCancelListener(this, dialog));
            /**
             * 取消订单
             */
            yesTextView.setOnClickListener(new CancelPriceDialogConfirmListener(this, dialog));
        } else if (dialogType.equals("修改价格")) { // 修改订单价格时使用
            // The price section is the only one that shows the edit box layout.
            noLogistics.setVisibility(View.GONE);
            layout.setVisibility(View.VISIBLE);
            titleTextView.setVisibility(View.GONE);
            get.setVisibility(View.GONE);
            delete.setVisibility(View.GONE);
            // Shows the current order_amount as the reference price, which needs orderDetail to be
            // loaded already.
            prericeView.setText(" ¥ " + orderDetail.getOrder_amount());

            /**
             * 取消修改
             */
            noTextView.setOnClickListener(new ChangePriceDialogCancelListener(this, dialog));
            /**
             * 提交修改
             */
            yesTextView.setOnClickListener(new ChangePriceDialogConfirmListener(this, dialog));
        } else if (dialogType.equals("删除订单")) {// 点击删除订单时使用
            noLogistics.setVisibility(View.GONE);
            layout.setVisibility(View.GONE);
            titleTextView.setVisibility(View.GONE);
            delete.setVisibility(View.VISIBLE);
            get.setVisibility(View.GONE);

            /**
             * 取消删除
             */
            noTextView.setOnClickListener(new DeleteOrderDialogCancelListener(this, dialog));
            /**
             * 确认删除
             */
            yesTextView.setOnClickListener(new DeleteOrderDialogConfirmListener(this, dialog));
        } else if ("确认收款".equals(dialogType)) {// 点击确认收款时使用
            // Shows the receipt-confirmation section.
            noLogistics.setVisibility(View.GONE);
            get.setVisibility(View.VISIBLE);
            layout.setVisibility(View.GONE);
            titleTextView.setVisibility(View.GONE);
            delete.setVisibility(View.GONE);

            /**
             * 取消收款确认.
             */
            noTextView.setOnClickListener(new ReceiptDialogCancelListener(this, dialog));
            /**
             * 提交收款
             */
            yesTextView.setOnClickListener(new ReceiptDialogConfirmListener(this, dialog));
        } else if (dialogType.equals("删除订单")) {// 点击删除订单时使用
            noLogistics.setVisibility(View.GONE);
            layout.setVisibility(View.GONE);
            titleTextView.setVisibility(View.GONE);
            delete.setVisibility(View.VISIBLE);
            get.setVisibility(View.GONE);

            /**
             * 取消删除.
             */
            noTextView.setOnClickListener(new DeleteOrderDialogCancelListener2(this, dialog));
            /**
             * 提交删除.
             */
            yesTextView.setOnClickListener(new DeleteOrderDialogConfirmListener(this, dialog));
        } else if ("无需物流".equals(dialogType)) {// 点击无需物流时使用
            // Shows the no-logistics section.
            noLogistics.setVisibility(View.VISIBLE);
            layout.setVisibility(View.GONE);
            titleTextView.setVisibility(View.GONE);
            delete.setVisibility(View.GONE);
            get.setVisibility(View.GONE);

            /**
             * 取消无需物流
             */
            noTextView.setOnClickListener(new NoLogisticsDialogCancelListener(this, dialog));
            /**
             * 提交无需物流
             */
            yesTextView.setOnClickListener(new NoLogisticsDialogConfirmListener(this, dialog));
        }
        dialog.show();
    }


    /**
     * 加载订单详情.
     */
    final void loadOrderDetail() {
        // Only starts the request; OrderDetailCallback, holding this activity, receives the
        // result.
        actionController.getOrderDetail(orderId, new OrderDetailCallback(this));
    }

    /**
     * 以当前用户的 uid 提交收款.
     */
    final void submitGathering() {
        // Sends the order id together with the logged-in user's uid from AppManager's account
        // manager.
        actionController.submitGathering(orderId, AppManager.getAccountManager().getUser().getUid(),
                new SubmitGatheringCallback(this));
    }

    /**
     * Dispatches on the status string with equals, so a null status throws. A status that matches
     * none of the branches leaves the buttons and statusView as they were. The first button is
     * made visible only for status "11", and the status line is hidden for "11", "20" and "21".
     */
    protected final void updateView() {
        // 状态栏，按钮UI
        if (orderDetail.getStatus().equals("11")) {// 待收款
            statusView.setVisibility(View.GONE);
            oneButton.setText("收款");
            twoButton.setText("取消订单");
            threeButton.setText("修改价格");
            oneButton.setVisibility(View.VISIBLE);
            twoButton.setVisibility(View.VISIBLE);
            threeButton.setVisibility(View.VISIBLE);
        } else if (orderDetail.getStatus().equals("20") || orderDetail.getStatus().equals("21")) {// 已付款
            statusView.setVisibility(View.GONE);
            oneButton.setVisibility(View.GONE);
            twoButton.setText("无需物流");
            threeButton.setText("扫码发货");
            twoButton.setVisibility(View.VISIBLE);
            threeButton.setVisibility(View.VISIBLE);
        } else if (orderDetail.getStatus().equals("30")) {// 已发货
            // With invoice_no "0", no button is shown. Any other value, including an empty string,
            // shows only the third button as 查看物流.
            if ("0".equals(orderDetail.getInvoice_no())) {
                twoButton.setVisibility(View.GONE);
                threeButton.setVisibility(View.GONE);
            } else {
                twoButton.setVisibility(View.GONE);
                threeButton.setVisibility(View.VISIBLE);
                threeButton.setText("查看物流");
            }
            statusView.setText("待收货");
            oneButton.setVisibility(View.GONE);
            statusView.setVisibility(View.VISIBLE);
        } else if (orderDetail.getStatus().equals("1") || orderDetail.getStatus().equals("0")) {// 已取消
            statusView.setText("交易取消");
            oneButton.setVisibility(View.GONE);
            twoButton.setVisibility(View.GONE);
            statusView.setVisibility(View.VISIBLE);
            threeButton.setText("删除订单");
            threeButton.setVisibility(View.VISIBLE);
        } else if (orderDetail.getStatus().equals("40")) {// 已完成
            // Unlike the "30" branch, an empty invoice_no is treated like "0" here. The labels are
            // set after this block, so the visible second button always reads 查看物流 and the third
            // reads 删除订单.
            if ("0".equals(orderDetail.getInvoice_no())|| "".equals(orderDetail.getInvoice_no())) {
                twoButton.setVisibility(View.GONE);
                threeButton.setVisibility(View.VISIBLE);
            } else {
                twoButton.setVisibility(View.VISIBLE);
                threeButton.setVisibility(View.VISIBLE);
            }
            statusView.setText("交易完成");
            oneButton.setVisibility(View.GONE);
            statusView.setVisibility(View.VISIBLE);
            twoButton.setText("查看物流");
            threeButton.setText("删除订单");
        }

        // The amount fields below are assigned as returned strings, without formatting.
        nameView.setText(orderDetail.getConsignee());
        phoneNumberView.setText(orderDetail.getTel());
        addressView.setText(orderDetail.getAddress());

        goodsTotalView.setText(orderDetail.getGoods_amount());
        freightView.setText(orderDetail.getReal_shipping_fee());
        // Double.valueOf throws NullPointerException on null and NumberFormatException on
        // non-numeric text. A discount of "5.00" shows the row as "- ¥5.00"; zero or a negative
        // value hides it.
        if (Double.valueOf(orderDetail.getCloud_discount()) > 0) { // 平台优惠
            privilegeLayout.setVisibility(View.VISIBLE);
            privilegeDivider.setVisibility(View.VISIBLE);
            privilegeView.setText("- ¥" + orderDetail.getCloud_discount());
        } else {
            privilegeLayout.setVisibility(View.GONE);
            privilegeDivider.setVisibility(View.GONE);
            privilegeView.setText("¥" + orderDetail.getCloud_discount());
        }

        // A positive change is shown as a deduction, so "10" gives "- ¥10". A negative change is
        // negated and printed through Double, so "-10" becomes 10.0 and shows as "¥10.0". Zero
        // hides the row.
        if (Double.valueOf(orderDetail.getPrice_change()) != 0) { // 改价
            changePriceLayout.setVisibility(View.VISIBLE);
            changePriceDivider.setVisibility(View.VISIBLE);
            if (Double.valueOf(orderDetail.getPrice_change()) > 0) {
                changePriceView.setText("- ¥" + orderDetail.getPrice_change());
            } else if (Double.valueOf(orderDetail.getPrice_change()) < 0) {
                changePriceView.setText("¥" + Double.valueOf(orderDetail.getPrice_change()) * -1);
            }
        } else {
            changePriceLayout.setVisibility(View.GONE);
            changePriceDivider.setVisibility(View.GONE);
            changePriceView.setText("¥" + orderDetail.getPrice_change());
        }
        orderTotalView.setText(orderDetail.getOrder_amount());

        orderNumberView.setText(orderDetail.getOrder_sn());
        // add_time holds seconds and is parsed as an int, and the 1000L multiplier makes the
        // product a long so it cannot overflow: 1500000000 becomes 1500000000000 ms. The date is
        // formatted in the device's default time zone.
        addTimeView.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(
                new Date(Integer.parseInt(orderDetail.getAdd_time()) * 1000L)));

        // payment_id "3" shows 支付宝, "4" shows 微信, "0" hides the row, and any other value shows 其他;
        // a null id throws.
        if (orderDetail.getPayment_id().equals("3")) {
            paymentLayout.setVisibility(View.VISIBLE);
            paymentView.setText("支付宝");
        } else if (orderDetail.getPayment_id().equals("4")) {
            paymentLayout.setVisibility(View.VISIBLE);
            paymentView.setText("微信");
        } else if (orderDetail.getPayment_id().equals("0")) {
            paymentLayout.setVisibility(View.GONE);
            paymentView.setText("");
        } else {
            paymentLayout.setVisibility(View.VISIBLE);
            paymentView.setText("其他");
        }

        messageView.setText(orderDetail.getComment());

        // Uses the same cloud_discount > 0 test as the discount row, so getIs_use_cloud_card must
        // be non-null whenever a discount is present.
        if (Double.valueOf(orderDetail.getCloud_discount()) > 0) { // 云名片
            cloudCardLayout.setVisibility(View.VISIBLE);
            cloudCardView.setLevel(1);
            cloudCardView.bind(orderDetail.getStore_name(), orderDetail.getIs_use_cloud_card().getDiscount(), orderDetail
                            .getIs_use_cloud_card().getName(),
                    "NO." + orderDetail.getIs_use_cloud_card().getCc_id());
        } else {
            cloudCardLayout.setVisibility(View.GONE);
        }
    }


    /**
     * 加载物流信息.
     */
    protected final void loadLogistics() {
        // The result goes to LogisticsLoadCallback, which holds this activity.
        actionController.loadLogistics(orderId, new LogisticsLoadCallback(this));
    }


    /**
     * 确认收货
     */
    protected final void confirmReceipt() {
        // The outcome goes to ReceiptCallback.
        actionController.confirmReceipt(orderId, new ReceiptCallback(this));
    }

    /**
     * 修改价格
     */
    protected final void changePrice() {
        // Validates the text from the most recently shown dialog's priceEdit.
        String prirceString = priceEdit.getText().toString();
        // matches() tests the whole string, so these accept an integer or a decimal with digits on
        // both sides of the point, optionally negative. For example, "12" and "1.5" pass, while
        // ".5", "1." and "1,5" fail.
        String pattern = "^\\d+$|-\\d+$";
        String pattern2 = "\\d+\\.\\d+$|-\\d+\\.\\d+$";
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(prirceString);
        Pattern p2 = Pattern.compile(pattern2);
        Matcher m2 = p2.matcher(prirceString);
        if ((!TextUtils.isEmpty(prirceString) && m.matches()) || (!TextUtils.isEmpty(prirceString) && m2.matches())) {
            // A value that passes the regex but is not positive is still refused: "-3" and "0"
            // both clear the field and show the toast.
            if (Double.valueOf(prirceString) > 0) {
                // The progress dialog stays up until dismissProgressDialog is called.
                showProgressDialog("正在提交");
                actionController.changePrice(orderId, prirceString, new ChangePriceCallback(this));
            } else {
                ToastUtils.showToast(context, "请输入大于0的数字");
                priceEdit.setText("");
            }
        } else {
            priceEdit.setText("");
            ToastUtils.showToast(context, "请输入大于0的数字");
        }
    }

    /**
     * 删除订单
     */
    public final void deleteOrder() {
        // Shows the progress dialog before sending the request with this order's id to
        // DeleteOrderRequestCallback.
        showProgressDialog("正在删除");
        String uid = AppManager.getAccountManager().getUser().getUid();
        actionController.deleteOrder(this.orderId, new DeleteOrderRequestCallback(this));
    }

    /**
     * 显示对话框.
     */
    @Override
    public void showProgressDialog(String message) {
        // Each call replaces the stored reference with a new dialog. Showing it is skipped while
        // the activity is finishing, so no window is attached to a closing activity.
        progressDialog = new LoadingDialog(context);
        progressDialog.setMessage(message);
        progressDialog.setCanceledOnTouchOutside(false);
        if (!isFinishing()) {
            progressDialog.show();
        }
    }

    /**
     * 关闭对话框.
     */
    public final void dismissProgressDialog() {
        // The null check and reset make repeated calls do nothing after the first.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode is checked, not requestCode; RESULT_OK, as from the ship screen started
        // with request 1, leaves through finishWithPosition with "2", "1".
        switch (resultCode) {
            case RESULT_OK:
                OrderManagerActivity.finishWithPosition(this, "2", "1");
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Leaves through OrderManagerActivity.finishWithPosition with "0", "0" rather than the
        // default back handling.
        OrderManagerActivity.finishWithPosition(this, "0", "0");
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            // Does nothing for a null or empty phone number; a null intent from IntentUtils means
            // no app can place the call, so a toast is shown instead.
            case R.id.tv_phone:
                if (orderDetail.getTel() != null && !orderDetail.getTel().equals("")) {
                    intent = IntentUtils.getCallIntent(context, orderDetail.getTel());
                    if (intent == null) {
                        showToast("该设备不支持打电话");
                    } else {
                        startActivity(intent);
                    }
                }
                break;
            case R.id.tv_one:// 待收款:收款(弹框)
                // A new wrap-content popup holding the shared popupLayout, with a transparent
                // background drawable and focus.
                popupWindow = new PopupWindow(popupLayout, LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                popupWindow.setFocusable(true);
                // Offsets are negative multiples of the button's size, which places the popup up
                // and to the left. A 100×40 px button gives x = -300 and y = -(int)100.0 = -100.
                popupWindow.showAsDropDown(view, -oneButton.getWidth() * 3, -(int) (oneButton.getHeight() * 2.5));
                popupLayout.startAnimation(animationSet);
                break;
            // The literal compared here must match exactly what updateView wrote; any other label
            // does nothing.
            case R.id.tv_two:// 待收款:取消订单(弹框); 已付款:无需物流(弹框); 已发货:无按钮; 已取消:无按钮; 已完成:查看物流(跳转)
                if (twoButton.getText().toString().equals("取消订单")) {
                    showActionDialog("取消订单");
                } else if (twoButton.getText().toString().equals("无需物流")) {
                    showActionDialog("无需物流");
                } else if (twoButton.getText().toString().equals("查看物流")) {
                    intent = LogisticsInfoActivity.createIntent(context, orderId);
                    startActivity(intent);
                }
                break;
            case R.id.tv_third:// 待收款:修改价格(弹框); 已付款:扫码发货(跳转); 已取消:删除订单(弹框); 已完成:删除订单(弹框); 已发货:查看物流(跳转)
                if (threeButton.getText().toString().equals("修改价格")) {
                    showActionDialog("修改价格");
                } else if (threeButton.getText().toString().equals("删除订单")) {
                    showActionDialog("删除订单");
                } else if (threeButton.getText().toString().equals("扫码发货")) {
                    intent = SendGoodsActivity.getStartIntent(context, orderDetail);
                    // Request code 1; onActivityResult reacts only to the result code.
                    startActivityForResult(intent, 1);
                } else if (threeButton.getText().toString().equals("查看物流")) {
                    intent = LogisticsInfoActivity.createIntent(context, orderId);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The state manager wraps the content layout, and its retry action goes to
        // TitleBarClickListener.
        pageState = new StateViewBuilder(this).build();
        pageState.setRetryListener(new TitleBarClickListener(this));
        setContentView(pageState.createContentView(R.layout.item_orderdetail_body));
        context = this;
        // Must run before any request, because every controller call uses orderId.
        orderId = getIntent().getStringExtra("orderId");
        actionController = new OrderActionController(context);

        goodsShareFragment = new GoodsShareFragment(getSupportFragmentManager());
        goodsShareFragment.prepare();
        // Passes share type codes 0, 2 and 5 to the share fragment.
        goodsShareFragment.setShareTypes(new int[]{0, 2, 5});
        goodsShareFragment.setShareListener(new ShareFragmentListener(this));

        listView = (ListView) findViewById(R.id.list);

        statusView = (TextView) findViewById(R.id.tv_status);
        oneButton = (TextView) findViewById(R.id.tv_one);
        oneButton.setOnClickListener(this);
        twoButton = (TextView) findViewById(R.id.tv_two);
        twoButton.setOnClickListener(this);
        threeButton = (TextView) findViewById(R.id.tv_third);
        threeButton.setOnClickListener(this);

        // Header and footer are inflated with no parent, so their child views are looked up on
        // these inflated views rather than through the activity.
        View headView = View.inflate(context, R.layout.item_orderdetail_head, null);
        View footView = View.inflate(context, R.layout.item_orderdetail_foot, null);

        nameView = (TextView) headView.findViewById(R.id.tv_name);
        phoneNumberView = (TextView) headView.findViewById(R.id.tv_phonenumber);
        addressView = (TextView) headView.findViewById(R.id.tv_address);
        callView = (TextView) headView.findViewById(R.id.tv_phone);
        callView.setOnClickListener(this);

        goodsTotalView = (TextView) footView.findViewById(R.id.goods_totalprice);
        changePriceView = (TextView) footView.findViewById(R.id.tv_changeprice);
        cloudCardView = (CloudCardView) footView.findViewById(R.id.CardView);
        freightView = (TextView) footView.findViewById(R.id.tv_freight);
        privilegeView = (TextView) footView.findViewById(R.id.tv_privilege);
        orderTotalView = (TextView) footView.findViewById(R.id.order_totalprice);
        orderNumberView = (TextView) footView.findViewById(R.id.tv_ordernumber);
        addTimeView = (TextView) footView.findViewById(R.id.tv_addtime);
        paymentView = (TextView) footView.findViewById(R.id.tv_payment);
        messageView = (TextView) footView.findViewById(R.id.tv_message);
        cloudCardLayout = (LinearLayout) footView.findViewById(R.id.ll_cloudcard);
        privilegeLayout = (LinearLayout) footView.findViewById(R.id.ll_privilege);
        paymentLayout = (LinearLayout) footView.findViewById(R.id.ll_paymethod);
        changePriceLayout = (LinearLayout) footView.findViewById(R.id.ll_changeprice);
        privilegeDivider = footView.findViewById(R.id.v_privilege);
        changePriceDivider = footView.findViewById(R.id.v_changeprice);

        // Attaching them puts the header and footer views into the list.
        listView.addHeaderView(headView);
        listView.addFooterView(footView);

        setTopTitle("订单详情");
        waitDialog = LoadingDialog.newDialog(context, null, getString(R.string.general_wait));

        // Called after every view used by updateView has been bound.
        loadOrderDetail();

        // The popup content is inflated once here and reused by every PopupWindow that onClick
        // creates.
        popupLayout = (LinearLayout) View.inflate(context, R.layout.item_orderdetail_popupwindow, null);
        TextView gathered = (TextView) popupLayout.findViewById(R.id.tv_gathered);
        TextView gathering = (TextView) popupLayout.findViewById(R.id.tv_gathering);
        gathered.setOnClickListener(new GatheredClickListener(this));
        gathering.setOnClickListener(new GatheringClickListener(this));
        // The popup enters by scaling from 0 to full size, pivoting at 80% of its width and its
        // bottom edge over 200 ms. At the same time it fades from 0.2 to full opacity over 1000
        // ms. fillAfter keeps the final state after both finish.
        animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.8f, Animation.RELATIVE_TO_SELF, 1.0f); // 弹出框的弹出动画
        scaleAnimation.setDuration(200);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setInterpolator(new BounceInterpolator());
        animationSet.addAnimation(scaleAnimation);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.2f, 1.0f);
        alphaAnimation.setDuration(1000);
        alphaAnimation.setFillAfter(true);
        scaleAnimation.setInterpolator(new BounceInterpolator());
        animationSet.addAnimation(alphaAnimation);
    }

}
