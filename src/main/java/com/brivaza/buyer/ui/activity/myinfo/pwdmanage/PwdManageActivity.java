/*
 * Password management hub with login-password and pay-password entries. On open it requests the
 * account's binding status through BindingStatusCallback. A click on either entry shows a progress
 * dialog and checks that password's state first, through PayPwdStatusCallback or
 * PwdStatusCallback. Static helpers open the screen from any Context and let another BaseActivity
 * check the pay password state through PayPwdCheckCallback.
 */
package com.brivaza.buyer.ui.activity.myinfo.pwdmanage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brivaza.buyer.R;
import com.brivaza.buyer.api.FinanceApi;
import com.brivaza.buyer.api.UserApi;
import com.brivaza.buyer.model.myinfo.BindingStatus;
import com.brivaza.buyer.ui.activity.BaseActivity;

/**
 * 密码管理页.
 * 
 */
public class PwdManageActivity extends BaseActivity implements
        View.OnClickListener {

    /**
     * 打开密码管理页.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, PwdManageActivity.class));
    }

    /**
     * 加载密码管理信息.
     * @param bActivity 当前activity
     */
    public static void loadPwdManageStatus(BaseActivity bActivity) {
        // A fresh FinanceApi is built on each call, because the caller may be any BaseActivity
        // rather than this screen.
        FinanceApi financeApi = new FinanceApi(bActivity);
        bActivity.showProgressDialog();
        financeApi.getPassState(new PayPwdCheckCallback(bActivity));
    }

    /**
     * 登录密码api.
     */
    private UserApi loginPwdService;

    /**
     * 支付密码api.
     */
    private FinanceApi payPwdService;

    /**
     * Package-private, so callbacks in this package can read or set it.
     */
    BindingStatus bindingStatus;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.password_manage_pay:
            showProgressDialog();
            payPwdService.getPassState(new PayPwdStatusCallback(this));
            break;
        case R.id.password_manage_login:
            showProgressDialog();
            loginPwdService.hasPassword(new PwdStatusCallback(this));
            break;
        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        payPwdService = new FinanceApi(this);
        loginPwdService = new UserApi(this);
        setContentView(R.layout.activity_password_manage);
        getTopBar().setTitle("密码管理");
        findViewById(R.id.password_manage_login).setOnClickListener(this);
        findViewById(R.id.password_manage_pay).setOnClickListener(this);
        // The binding status request below runs without a progress dialog.
        closeProgressDialog();
        loginPwdService.getBindingStatus(new BindingStatusCallback(this));

    }

    @Override
    protected void onDestroy() {
        // Both the pay password and login password services are cancelled here.
        payPwdService.cancelRequests();
        // Cancelled before super.onDestroy, so replies for either service are dropped once the
        // screen is gone.
        loginPwdService.cancelRequests();
        super.onDestroy();
    }

}
