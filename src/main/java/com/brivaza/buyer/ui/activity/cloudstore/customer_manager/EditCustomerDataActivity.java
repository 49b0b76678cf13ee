/*
 * Edit form for one customer's record. onCreate takes a CustomerDetails from the intent extra
 * "details" and fills the name, phone, detailed-address and region views from it, or shows
 * placeholder hints where a field or the whole record is missing. It adds a "保存" view to the top
 * bar, handled by TopBarSaveListener, and makes the region view open a RegionPickerDialog whose
 * choice goes to RegionSelectListener. updateCustomerInfo sends the edited fields with the
 * record's c_id, user_id and reg_type through CustomerRequestManager, and UpdateInfoCallback
 * receives the reply. onDestroy cancels any pending requests.
 */
package com.brivaza.buyer.ui.activity.cloudstore.customer_manager;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.api.customer.CustomerRequestManager;
import com.brivaza.buyer.util.ViewHelper;
import com.brivaza.buyer.model.cloudstore.customer_manager.CustomerDetails;
import com.brivaza.buyer.model.cloudstore.customer_manager.UpdateInfoArgs;
import com.brivaza.buyer.ui.activity.cloudstore.CloudBaseActivity;
import com.brivaza.buyer.ui.dialog.RegionPickerDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditCustomerDataActivity extends CloudBaseActivity implements OnClickListener {
    /**
     * Starts false and is set true in onCreate only when the record's reg_type is the string "6".
     */
    boolean fixedRegType = false;
    CustomerRequestManager requestManager;


    TextView receiveAddressView;
    

    EditText markedNamesEdit;
    EditText addressEdit;
    EditText phoneEdit;

    private TextView storeAddressView;

    private RegionPickerDialog regionDialog;

    private ViewHelper visibilityHelper;

    CustomerDetails customerDetails;

    /**
     * 提交修改后的客户资料
     */
    static void updateCustomerInfo(EditCustomerDataActivity activity, String nickname, String phoneMob,
            String regionId, String address) {
        // Collects only the four user-editable values; the record's identifiers are added
        // separately on the next call.
        UpdateInfoArgs.UpdateInfoArgsfield fields = new UpdateInfoArgs.UpdateInfoArgsfield(nickname, phoneMob,
                regionId, address);
        // Precondition: onCreate has run, so requestManager and customerDetails are set; the
        // record's c_id, user_id and reg_type pick the record to update, and the reply goes to a
        // new UpdateInfoCallback bound to this activity.
        activity.requestManager.updateInfo(new UpdateInfoArgs(activity.customerDetails.getC_id(),
                activity.customerDetails.getUser_id(), activity.customerDetails.getReg_type(), fields),
                new UpdateInfoCallback(activity));
    }

    /**
     * Trims the input before matching, so surrounding spaces are ignored; the pattern needs 11
     * characters starting with 13, 15 or 18, e.g. "13812345678" matches, while "15412345678" fails
     * because the 15 group rejects the digit 4.
     */
    public static boolean isValidPhone(String str) {
        String regular = "^((13[0-9])|(15[^4,\\D])|(18[0,3,5-9]))\\d{8}$";// 手机号码验证
        // The pattern is compiled again on every call.
        Pattern p = Pattern.compile(regular);
        Matcher m = p.matcher(str.trim());
        return m.matches();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.etv_receive_address:
                // 收货地址
                regionDialog.show();
                break;
            case R.id.btn_click:
                
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper, dialog and request manager are created before the layout is set; the
        // dialog's listener is attached only at the end of onCreate.
        visibilityHelper = new ViewHelper(this);
        regionDialog = new RegionPickerDialog(EditCustomerDataActivity.this);
        requestManager = CustomerRequestManager.getInstance(this);
        setTopTitle("编辑客户资料");
        setContentView(R.layout.item_customer_datas);
        // The record may be null; every view-filling step below checks for that case.
        customerDetails = (CustomerDetails) getIntent().getExtras().get("details");
        TextView rightBtn = new TextView(this);
        rightBtn.setText("保存");
        rightBtn.setTextColor(getResources().getColor(R.color.white));
        rightBtn.setGravity(Gravity.CENTER);
        rightBtn.setOnClickListener(new TopBarSaveListener(this));
        getTopBar().addRightView(rightBtn);
        markedNamesEdit = (EditText) findViewById(R.id.etv_marked_names);
        phoneEdit = (EditText) findViewById(R.id.etv_phone_number);
        receiveAddressView = (TextView) findViewById(R.id.etv_receive_address);
        addressEdit = (EditText) findViewById(R.id.etv_details_address);
        storeAddressView = (TextView) findViewById(R.id.tv_revice_address);

        // Hides the detailed-address row and its divider, so addressEdit is still filled but not
        // shown.
        visibilityHelper.hideViews(new int[] { R.id.lly_detail_address, R.id.view_line });

        View view = findViewById(R.id.tv_phones);
        LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
        // Gives the phone label a layout weight of 4 in its LinearLayout row.
        layoutParams.weight = 4f;
        view.setLayoutParams(layoutParams);
        phoneEdit.setHintTextColor(getResources().getColor(R.color.text_3_color));
        addressEdit.setHintTextColor(getResources().getColor(R.color.text_3_color));
        markedNamesEdit.setHintTextColor(getResources().getColor(R.color.text_3_color));
        // The region view starts in the hint colour and switches to text_1_color only when a
        // region name is shown.
        receiveAddressView.setTextColor(getResources().getColor(R.color.text_3_color));
        if (customerDetails != null) {
            if (TextUtils.isEmpty(customerDetails.getNickname())) {
                markedNamesEdit.setHint("低于10位的名称");
            } else {
                markedNamesEdit.setText(customerDetails.getNickname());
            }
            if (TextUtils.isEmpty(customerDetails.getAddress())) {
                addressEdit.setHint("请填写详细地址");
            } else {
                addressEdit.setText(customerDetails.getAddress());
            }
            if (TextUtils.isEmpty(customerDetails.getPhone_mob())) {
                phoneEdit.setHint("11位号码");
            } else {
                phoneEdit.setText(customerDetails.getPhone_mob());
            }
            if (TextUtils.isEmpty(customerDetails.getRegion_name())) {
                receiveAddressView.setText("请选择店铺地址");
            } else {
                receiveAddressView.setTextColor(getResources().getColor(R.color.text_1_color));
                receiveAddressView.setText(customerDetails.getRegion_name());
            }
        } else {
            markedNamesEdit.setHint("低于10位的名称");
            addressEdit.setHint("请填写详细地址");
            phoneEdit.setHint("11位号码");
            // Only the no-record branch sets the store-address label text.
            storeAddressView.setText("店铺地址");
            receiveAddressView.setText("请选择店铺地址");
        }

        // Calling equals on the literal gives false rather than throwing when reg_type is null.
        if (customerDetails != null && "6".equals(customerDetails.getReg_type())) {

            fixedRegType = true;
        }

        receiveAddressView.setOnClickListener(this);
        findViewById(R.id.btn_click).setOnClickListener(this);

        // Registered last, after all views are found, so a region choice can update them.
        regionDialog.setListener(new RegionSelectListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops this screen's pending customer requests when it is destroyed.
        requestManager.cancelRequests();
    }

}
