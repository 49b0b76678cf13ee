/*
 * Menu for resetting the pay password. It can open the reset-by-old-password screen, or check the
 * password state through PassProtectCallback2 for the forgot-password path, which is shown only
 * when the intent says the user has a phone. The email and store entries are hidden. The static
 * loadPayPwdStatus lets any BaseActivity show a progress dialog and check the pay password state
 * through PayPassCheckCallback.
 */
package com.brivaza.buyer.ui.activity.myinfo.pwdmanage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.api.FinanceApi;
import com.brivaza.buyer.ui.activity.BaseActivity;

/**
 * 支付密码管理页.
 * 
 */
public class PayPwdManageActivity extends BaseActivity implements
        View.OnClickListener {

    /**
     * 加载支付密码状态.
     * @param payApi 支付密码api
     * @param bActivity 当前activity
     */
    public static void loadPayPwdStatus(FinanceApi payApi,
            BaseActivity bActivity) {
        // The dialog is shown before the request so that the callback, which gets the same
        // activity, can close it.
        bActivity.showProgressDialog();
        payApi.getPassState(new PayPassCheckCallback(bActivity));
    }

    /**
     * 支付密码api.
     */
    private FinanceApi payPwdService;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.password_manage_pay_old:
            startActivity(new Intent(this, ResetPasswordByOldActivity.class));
            break;
        case R.id.password_manage_pay_forget:
            showProgressDialog();
            // Unlike the old-password entry, this path waits for the server's password state
            // before anything opens.
            payPwdService.getPassState(new PassProtectCallback2(this));
            break;
        // The email and store views share this listener but have no case of their own, so a click
        // on them does nothing.
        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_manage_pay);
        payPwdService = new FinanceApi(this);
        TextView payOldView = (TextView) findViewById(R.id.password_manage_pay_old);
        TextView payForgetView = (TextView) findViewById(R.id.password_manage_pay_forget);
        TextView payEmailView = (TextView) findViewById(R.id.password_manage_pay_email);
        TextView payStoreView = (TextView) findViewById(R.id.password_manage_pay_store);
        payOldView.setOnClickListener(this);
        payForgetView.setOnClickListener(this);
        payEmailView.setOnClickListener(this);
        payStoreView.setOnClickListener(this);

        // The hasPhone extra defaults to false, so without it the forgot-password entry is hidden.
        if (getIntent().getBooleanExtra("hasPhone", false)) {
            payForgetView.setVisibility(View.VISIBLE);
        } else {
            payForgetView.setVisibility(View.GONE);
        }

        payEmailView.setVisibility(View.GONE);
        payStoreView.setVisibility(View.GONE);
        getTopBar().setTitle("重置支付密码");
    }

    @Override
    protected void onDestroy() {
        // Requests are cancelled before super.onDestroy, so replies for this screen are dropped
        // once it is gone.
        payPwdService.cancelRequests();
        super.onDestroy();
    }

}
