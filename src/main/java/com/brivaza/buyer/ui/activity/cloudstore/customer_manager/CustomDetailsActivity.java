/*
 * Shows one customer's details. onCreate binds the header views and reads the customer ids, ccgid,
 * source and registration type from the intent. It also wires the phone views to dial, plus the
 * edit button, the card view and the back button. Every onResume reloads the data: customers whose
 * source is not "o" and who have a ccgid go through loadCustomerDetails to DetailsCallback, and
 * all others go through loadUserDetails to UserDetailsCallback. A result with request code 50 can
 * set notifyRefresh, which is returned to the caller under result code 50 on leaving.
 */
package com.brivaza.buyer.ui.activity.cloudstore.customer_manager;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.api.customer.CustomerRequestManager;
import com.brivaza.buyer.util.ViewHelper;
import com.brivaza.buyer.model.cloudstore.customer_manager.CustomerDetails;
import com.brivaza.buyer.model.cloudstore.customer_manager.cloud_user.CloudUserDetails;
import com.brivaza.buyer.ui.activity.cloudstore.CloudBaseActivity;
import com.brivaza.buyer.ui.view.CloudCardView;
import com.brivaza.lib.util.IntentUtils;
import com.brivaza.sellerbuyer.util.ImageLoader2;

/**
 * 客户详细资料页面
 */
public class CustomDetailsActivity extends CloudBaseActivity implements View.OnClickListener {

    private ImageView avatarView;
    TextView nameView;
    TextView markedNameView;
    TextView phoneView;
    TextView addressView;
    View orderLineView;
    TextView amountView;


    private CustomerRequestManager customerApi;
    CustomerDetails details;
    private String customerIds;
    private TextView sourceView;
    private String ccgid;
    private String userSource;
    private String regType;
    /**
     * Holds the details of a cloud user, the counterpart of details for regular customers.
     */
    CloudUserDetails userDetails;  //云用户

    /**
     * Stays false unless a child screen returns notify_refresh under request code 50.
     * finishWithResult passes it back to the caller.
     */
    private boolean notifyRefresh = false;

    private ViewHelper helper;

    CloudCardView cardView;
    View orderAmountLayout;

    /**
     * 显示收货地址
     */
    static void showAddress(CustomDetailsActivity activity, String address) {
        // A null or empty address leaves the view's current text and colour as they are.
        if (!TextUtils.isEmpty(address)) {
            activity.addressView.setText(address);
            activity.addressView.setTextColor(activity.resolveColor(R.color.text_1_color));
        }
    }

    public final int resolveColor(int resId) {
        return getResources().getColor(resId);
    }

    /**
     * onClick reads this number; while it is empty, taps on the phone views do nothing.
     */
    String phoneNumber;

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return;
        }
        Intent intent = IntentUtils.getCallIntent(this, phoneNumber);
        // A null intent means no call intent could be built for this device, and the user gets a
        // toast instead.
        if (intent != null) {
            startActivity(intent);
        } else {
            showToast("该设备不支持打电话");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The title view already exists here because CloudBaseActivity.onCreate ran initTopBar
        // before this point.
        setTopTitle("客户详细资料");

        helper = new ViewHelper(this);

        customerApi = CustomerRequestManager.getInstance(this);

        setContentView(R.layout.item_customer_datas_headers);

        //顶部编辑按钮
        TextView edit = new TextView(this);
        edit.setText("编辑");
        edit.setGravity(Gravity.CENTER);
        edit.setTextColor(this.getResources().getColor(R.color.white));
        getTopBar().setRightView(edit);
        edit.setOnClickListener(new EditClickListener(this));

        avatarView = (ImageView) findViewById(R.id.img_customer_avators);
        nameView = (TextView) findViewById(R.id.tv_CostomerName);
        sourceView = (TextView) findViewById(R.id.tv_Comstomer_souces);
        markedNameView = (TextView) findViewById(R.id.etv_marked_names);
        phoneView = (TextView) findViewById(R.id.etv_phone_number);
        addressView = (TextView) findViewById(R.id.etv_receive_address);
        amountView = (TextView) findViewById(R.id.tv_order_amount);
        orderAmountLayout = (LinearLayout) findViewById(R.id.lly_order_amount);
        orderLineView = findViewById(R.id.line_order);

        // All three views route to onClick, which dials phoneNumber.
        helper.setClickListeners(this, new int[]{R.id.img_phone, R.id.lly_phone_number, R.id.etv_phone_number});

        //获取客户ID
        customerIds = getIntent().getStringExtra("cids");
        ccgid = getIntent().getStringExtra("ccgid");
        userSource = getIntent().getStringExtra("user_sources");
        regType = getIntent().getStringExtra("reg_type");

        // Customers whose source is "o" get no card click handler, and cardView stays null for
        // them.
        if (!"o".equals(userSource)) {
            cardView = (CloudCardView) findViewById(R.id.mCardView);
            cardView.setOnClickListener(new CardClickListener(this));
        }
        sourceView.setText(ItemViewHolder.getSourceText(userSource, regType));
        ImageLoader2.displayImage(getIntent().getStringExtra("user_avators"), avatarView);

        getTopBar().getLeftView().setOnClickListener(new TopBarClickListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        customerApi.cancelRequests();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // details is cleared before each reload so that stale data from an earlier resume is not
        // kept.
        if (!"o".equals(userSource) && !TextUtils.isEmpty(ccgid)) {
            details = null;
            customerApi.loadCustomerDetails(ccgid, new DetailsCallback(this));
        } else {
            // This branch also covers customers not from source "o" who have an empty ccgid; it
            // passes the customer ids together with the user_ids extra.
            customerApi.loadUserDetails(customerIds, getIntent().getStringExtra("user_ids"), new UserDetailsCallback(this));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked; only request code 50 with non-null data can change
        // notifyRefresh.
        if (requestCode == 50 && data != null) {
            notifyRefresh = data.getBooleanExtra("notify_refresh", false);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The result must be set before the base back handling closes the screen.
        finishWithResult();
        super.onBackPressed();
    }

    final void finishWithResult() {
        // The activity's own launch intent is returned with notify_refresh added, under result
        // code 50. CustomeManagerActivity reads that flag to decide whether to reload its list.
        setResult(50, getIntent().putExtra("notify_refresh", notifyRefresh));
        finish();
    }
}
