/*
 * Shows the auto-repay switch. The current flag arrives as an int extra, with 1 meaning on.
 * toggleAutoPay sends the change request with a listener bound to this activity, and requests
 * still pending are cancelled in onDestroy.
 */
package com.brivaza.buyer.ui.activity.myinfo.creditcard;

import android.os.Bundle;
import android.widget.CheckBox;

import com.brivaza.buyer.R;
import com.brivaza.buyer.api.UserApi2;
import com.brivaza.buyer.ui.activity.BaseActivity;

/**
 * 信誉卡自动还款设置页
 */
public class CreditCardSettingActivity extends BaseActivity {
    
    /** 按钮 */
    CheckBox autoPayCheckBox;
    
    UserApi2 service;
    
    /** 自动还款情况 */
    int autoPayValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        service = new UserApi2(this);
        setContentView(R.layout.activity_credit_card_setting);
        autoPayValue = getIntent().getIntExtra("isAutoPayValue", 0);
        autoPayCheckBox = (CheckBox) findViewById(R.id.setting_pay_checkbox);
        // Any value other than 1, including the default 0 when the extra is missing, is shown as
        // off.
        if (autoPayValue == 1) {
            autoPayCheckBox.setChecked(true);
            autoPayCheckBox.setBackgroundResource(R.drawable.control_on);// 开启
        } else {
            autoPayCheckBox.setBackgroundResource(R.drawable.control_off);// 关闭
        }
        
        // Attached after the initial setChecked, so restoring the saved state does not fire a
        // toggle request.
        autoPayCheckBox.setOnCheckedChangeListener(new CreditCardSwitchListener(this));

        getTopBar().setTitle("信誉卡设置");
    }

    /**
     * 请求切换自动还款
     */
    void toggleAutoPay() {
        service.setAutoPay(new CreditCardHomeResponseListener(this));
    }
    
    @Override
    protected void onDestroy() {
        this.service.cancelRequests();
        super.onDestroy();
    }
}
