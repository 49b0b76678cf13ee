/*
 * Runs the ship-order screen. It is started through getStartIntent with either an order list entry
 * or an order detail, and it shows that order's recipient, phone and address. It requests the
 * express company list on creation. The user picks a company from a list picker and types or scans
 * a tracking number (request 16). Submitting posts the values as JSON through CloudOrderApi. A
 * later RESULT_OK for request 17 closes the screen in a way that depends on which kind of order
 * started it.
 */
package com.brivaza.buyer.ui.activity.cloudstore.order_manger;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.api.cloudstore.CloudOrderApi;
import com.brivaza.buyer.model.cloudstore.customer_manager.OrderListInfo;
import com.brivaza.buyer.model.order.OrderDetail;
import com.brivaza.buyer.ui.activity.cloudstore.CloudBaseActivity;
import com.brivaza.sellerbuyer.dialog.LoadingDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.regex.Pattern;
import com.brivaza.lib.app.NonProguard;
import java.io.Serializable;
import com.google.gson.annotations.SerializedName;

public class SendGoodsActivity extends CloudBaseActivity implements View.OnClickListener {
    /**
     * In practice only one of these two is set from the intent, and the other stays null. Which
     * one is set decides how request 17 leaves the screen.
     */
    private OrderListInfo orderListInfo;
    private OrderDetail orderDetail;
    private String orderId = "";

    private EditText expressNumberEdit;
    TextView expressTextView;
    /**
     * Starts empty in onCreate. onClick opens the picker only while this list holds entries.
     */
    ArrayList<String> expressNames;

    private CloudOrderApi api;
    Dialog loadingDialog;

    public static Intent getStartIntent(Context context, OrderListInfo orderListInfo) {
        Intent intent = new Intent(context, SendGoodsActivity.class);
        intent.putExtra("params_order_info", orderListInfo);
        return intent;
    }

    public static Intent getStartIntent(Context context, OrderDetail orderDetail) {
        Intent intent = new Intent(context, SendGoodsActivity.class);
        intent.putExtra("params_order_detail", orderDetail);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_goods);
        api = new CloudOrderApi(this);
        loadingDialog = LoadingDialog.newDialog(this, "", getString(R.string.general_wait));
        expressNames = new ArrayList<String>();

        Intent intent = getIntent();
        // The list-entry extra is checked first, so if both extras are present the detail is
        // ignored.
        if (intent.hasExtra("params_order_info")) {
            orderListInfo = (OrderListInfo) intent.getSerializableExtra("params_order_info");
            orderId = orderListInfo.getOrder_id();
        } else if (intent.hasExtra("params_order_detail")) {
            orderDetail = (OrderDetail) intent.getSerializableExtra("params_order_detail");
            orderId = orderDetail.getOrder_id();
        }
        // finish() does not end onCreate. The rest still runs, with both setText blocks skipped
        // and orderId left as "".
        if (orderListInfo == null && orderDetail == null) {
            showToast("订单信息异常");
            finish();
        }
        setTopTitle("发货");
        expressTextView = (TextView) findViewById(R.id.send_goods_select_express_tv);
        expressNumberEdit = (EditText) findViewById(R.id.send_goods_express_number_edt);

        if (orderListInfo != null) {
            setText(R.id.send_goods_buyer_tv, orderListInfo.getBuyer_name());
            setText(R.id.send_goods_phone_tv, orderListInfo.getTel());
            setText(R.id.send_goods_address_tv, orderListInfo.getAddress());
        }
        if (orderDetail != null) {
            setText(R.id.send_goods_buyer_tv, orderDetail.getConsignee());
            setText(R.id.send_goods_phone_tv, orderDetail.getTel());
            setText(R.id.send_goods_address_tv, orderDetail.getAddress());
        }
        expressTextView.setOnClickListener(this);
        findViewById(R.id.send_goods_select_express_tv).setOnClickListener(this);
        findViewById(R.id.send_goods_scan_number_btn).setOnClickListener(this);
        findViewById(R.id.send_goods_commit_btn).setOnClickListener(this);

        loadingDialog.show();
        api.getExpressList(new ItemViewHolder(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        api.cancelRequests();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled or failed scan leaves the tracking field
        // untouched.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 16:
                    if (data.hasExtra("param_scan_result")) {
                        String text = data.getStringExtra("param_scan_result");
                        // The pattern accepts ASCII letters and digits only. For example, "SF1234"
                        // is accepted, while "12-34" or text with spaces gets the error toast. The
                        // empty string matches the pattern but is rejected by the isEmpty check
                        // first.
                        if (!TextUtils.isEmpty(text) && Pattern.compile("[0-9a-zA-Z]*").matcher(text).matches()) {
                            expressNumberEdit.setText(text);
                            // Puts the cursor at the end of the text. The regex allows no
                            // whitespace, so the trimmed length equals the full length and stays
                            // in range.
                            expressNumberEdit.setSelection(expressNumberEdit.getText().toString().trim().length());
                        } else {
                            showToast("条形码或者二维码有误");
                        }
                    }
                    break;
                case 17:
                    if (orderListInfo != null) {
                        OrderManagerActivity.finishWithPosition(this, "2", "1");
                    } else if (orderDetail != null) {
                        setResult(RESULT_OK);
                        finish();
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_goods_select_express_tv:
                if (expressNames.size() != 0) {
                    com.brivaza.buyer.ui.dialog.picker.ListPickerDialog selectExpressDialog = com.brivaza.buyer.ui.dialog.picker.ListPickerDialog.show(getSupportFragmentManager(), expressNames, new ExpressSelectListener(this));
                    String expressName = expressTextView.getText().toString().trim();
                    // indexOf gives -1 when the field holds nothing from the list, such as the
                    // initial empty text. The picker then opens without a preselected row.
                    int index = expressNames.indexOf(expressName);
                    if (index != -1) {
                        selectExpressDialog.setSelection(index);
                    }
                }
                break;
            case R.id.send_goods_scan_number_btn:
                // The request code 16 must match the case in onActivityResult that reads the scan
                // result.
                startActivityForResult(new Intent(this, ScanBarCodeActivity.class), 16);
                break;
            case R.id.send_goods_commit_btn:
                commit();
                break;
        }
    }

    private void commit() {
        String invoiceName = expressTextView.getText().toString().trim();
        String invoiceNo = expressNumberEdit.getText().toString().trim();
        // A missing company and a missing number show the same toast.
        if (TextUtils.isEmpty(invoiceName)) {
            showToast("请输入物流信息");
        } else if (TextUtils.isEmpty(invoiceNo)) {
            showToast("请输入物流信息");
        } else {
            loadingDialog.show();
            SendGoodsActivity.SendGoodsInfo sendGoodsInfo = new SendGoodsActivity.SendGoodsInfo(new SendGoodsActivity.Info(orderId, invoiceName, invoiceNo), "1");
            // With orderId "123", company "X" and number "ABC", Gson produces
            // {"info":{"order_id":"123","invoice_name":"X","invoice_no":"ABC"}}.
            String txt = new Gson().toJson(sendGoodsInfo);
            api.sendGoods(txt, new SendGoodsCallback(this));
        }
    }

    static class SendGoodsInfo implements NonProguard, Serializable {
        private static final long serialVersionUID = 1L;

        private SendGoodsActivity.Info info;

        public SendGoodsInfo(SendGoodsActivity.Info info, String is_use_cloud_card) {
            this.info = info;
        }
    }

    static class Info implements NonProguard, Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * These annotations set the snake_case JSON keys the request body uses. The Java field
         * names do not appear in the output.
         */
        @SerializedName("order_id")
        private String orderId;
        @SerializedName("invoice_name")
        private String invoiceName;
        @SerializedName("invoice_no")
        private String invoiceNo;

        Info(String orderId, String invoiceName, String invoiceNo) {
            this.orderId = orderId;
            this.invoiceName = invoiceName;
            this.invoiceNo = invoiceNo;
        }
    }
}
