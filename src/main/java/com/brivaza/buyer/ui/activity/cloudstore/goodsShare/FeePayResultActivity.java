/*
 * Result page after paying a service fee. createIntent packs a status code, message, FeeInfo and
 * pay type into extras, and onCreate reads each one back only if present, keeping the defaults
 * otherwise. Status 16 shows "支付失败" and makes the repay button visible, 1 shows "支付成功", and any
 * other value, including the default 17, shows "正在确认中". For any status except 16, the back arrow
 * is hidden and a "完成" view with id 272 is added, which sets RESULT_OK before finishing. The repay
 * button just finishes without setting a result.
 */
package com.brivaza.buyer.ui.activity.cloudstore.goodsShare;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.cloudstore.mutishare.ServiceFeeInfo.FeeInfo;
import com.brivaza.buyer.ui.activity.cloudstore.CloudBaseActivity;
import com.brivaza.lib.util.DensityUtil;
import com.brivaza.sellerbuyer.ui.activity.ActionBarHelper;

public class FeePayResultActivity extends CloudBaseActivity implements View.OnClickListener {
    private ActionBarHelper topBar2;

    // 16: 支付失败, 1: 支付成功, 其他: 正在确认中
    private int payStatus = 17;

    /**
     * An empty message leaves the content text view as the layout defines it.
     */
    private String resultMessage = "";

    /**
     * Read without a null check at the end of onCreate, so callers must pass key_fee_info.
     */
    private FeeInfo feeInfo;

    private String payType = "";

    /**
     * 支付结果的状态
     */
    public static Intent createIntent(Context context, int type, String msg, FeeInfo feeModel, String payType) {
        Intent intent = new Intent(context, FeePayResultActivity.class);
        intent.putExtra("key_type", type);
        intent.putExtra("key_msg", msg);
        intent.putExtra("key_fee_info", feeModel);
        intent.putExtra("key_pay_type", payType);
        return intent;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 272 is the id onCreate gives the "完成" view it creates, so only that view reaches
            // this case.
            case 272: // 顶栏“完成”按钮
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.fee_pay_result_repay_btn:
                // No setResult here, so the caller gets Android's default RESULT_CANCELED, unlike
                // the "完成" path.
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fee_pay_result);
        Intent intent = getIntent();
        if (intent.hasExtra("key_type")) {
            // Falls back to 17 as well, which takes the "正在确认中" branch.
            payStatus = intent.getIntExtra("key_type", 17);
        }
        if (intent.hasExtra("key_msg")) {
            resultMessage = intent.getStringExtra("key_msg");
        }
        if (intent.hasExtra("key_fee_info")) {
            feeInfo = (FeeInfo) intent.getSerializableExtra("key_fee_info");
        }

        if (intent.hasExtra("key_pay_type")) {
            payType = intent.getStringExtra("key_pay_type");
        }
        setTopTitle("支付结果");
        topBar2 = this.getTopBar();

        // A failed payment keeps the back arrow and gets no "完成" view; leaving goes through the
        // back arrow or the repay button.
        if (payStatus != 16) {
            topBar2.setLeftVisible(false);
            TextView rightBtn = new TextView(this);
            rightBtn.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            rightBtn.setText("完成");
            rightBtn.setTextColor(Color.WHITE);
            rightBtn.setTextSize(15);
            rightBtn.setGravity(Gravity.CENTER_VERTICAL);
            rightBtn.setPadding(0, 0, DensityUtil.dipToPx(this, 8), 0);
            rightBtn.setTag("完成");
            rightBtn.setOnClickListener(this);
            // Matches the literal case 272 in onClick.
            rightBtn.setId(272);
            topBar2.addRightView(rightBtn);
        }

        TextView tv = (TextView) findViewById(R.id.fee_pay_result_title_tv);
        Button btn = (Button) findViewById(R.id.fee_pay_result_repay_btn);
        btn.setOnClickListener(this);
        if (payStatus == 16) {
            tv.setText("支付失败");
            // The repay button is made visible only on failure; other statuses keep the layout's
            // visibility.
            btn.setVisibility(View.VISIBLE);
        } else if (payStatus == 1) {
            tv.setText("支付成功");
        } else {
            tv.setText("正在确认中");
        }
        if (!TextUtils.isEmpty(resultMessage)) {
            // The message may carry HTML markup, which is rendered instead of shown as raw text.
            setText(R.id.fee_pay_result_content_tv, Html.fromHtml(resultMessage));
        }
        // Shows the fee's display name, discounted price and the pay-type string as passed in.
        setText(R.id.fee_pay_result_pay_name_tv, feeInfo.getShowName());
        setText(R.id.fee_pay_result_price_tv, feeInfo.getDiscountMoney());
        setText(R.id.fee_pay_result_type_tv, payType);

    }
}
