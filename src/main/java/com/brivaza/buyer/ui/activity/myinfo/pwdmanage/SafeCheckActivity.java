/*
 * Offers a menu of ways to verify identity before the login password is managed. onCreate starts
 * two UserApi requests, a binding-status fetch and a has-password check, each with its own
 * callback and dialog. It then reads the mobile number and email passed through createIntent. If
 * both are empty it shows an error and finishes. Otherwise it wires the four option views to
 * onClick, which opens OldPassWordActivity for the old-password route or ShowInfoCheck with
 * "mobile" or "email" plus the matching value.
 */
package com.brivaza.buyer.ui.activity.myinfo.pwdmanage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.api.UserApi;
import com.brivaza.buyer.model.myinfo.BindingStatus;
import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.dialog.LoadingDialog;
import com.brivaza.sellerbuyer.ui.activity.ActionBarHelper;

/**
 * 安全校验
 */
public class SafeCheckActivity extends BaseActivity implements OnClickListener {

    TextView mobileCheckView;
    TextView emailCheckView;
    TextView pwdAnswerView;
    private TextView brivazaCheckView;
    private String mobileNum;
    private String email;
    LoadingDialog loadingDialog;
    private UserApi service;
    BindingStatus bindingStatus;

    /**
     * The extras are stored under "mobilenum" and "email", the keys onCreate reads.
     */
    public static Intent createIntent(Context context, String mobile, String email) {
        Intent intent = new Intent(context, SafeCheckActivity.class);
        intent.putExtra("mobilenum", mobile);
        intent.putExtra("email", email);
        return intent;
    }

    @Override
    public void onClick(View v) {
        // Ids with no case here, such as the brivaza_check view, leave intent null, so the click
        // does nothing.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.pwd_answer:
                intent = new Intent(this, OldPassWordActivity.class);
                break;
            case R.id.mobile_check:
                // The type string "mobile" or "email" selects the branch in ShowInfoCheck.onCreate
                // that sets its verify action and labels.
                intent = ShowInfoCheck.createIntent(this, "mobile", mobileNum);
                break;
            case R.id.email_check:
                intent = ShowInfoCheck.createIntent(this, "email", email);
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopmanager_safecheck);
        service = new UserApi(this);
        // Both requests are sent before the intent extras are checked, so they are already under
        // way even when the screen finishes for missing parameters.
        loadingDialog = LoadingDialog.newDialog(this, "", "数据正在同步中...");
        loadingDialog.show();
        service.getBindingStatus(new SafeCheckStatusCallback(this));
        showProgressDialog();
        service.hasPassword(new SafeCheckCallback(this));
        Intent intent = getIntent();
        mobileNum = intent.getStringExtra("mobilenum");
        email = intent.getStringExtra("email");
        // TextUtils.isEmpty treats null as empty, so a missing extra counts the same as "". When
        // only one of the two is present, the screen still opens.
        if (TextUtils.isEmpty(email) && TextUtils.isEmpty(mobileNum)) {
            ToastUtils.showToast(this, "参数错误");
            finish();
        } else {
            // The views are looked up and given click listeners only on this branch. After the
            // finish branch they stay null.
            mobileCheckView = (TextView) findViewById(R.id.mobile_check);
            emailCheckView = (TextView) findViewById(R.id.email_check);
            pwdAnswerView = (TextView) findViewById(R.id.pwd_answer);
            brivazaCheckView = (TextView) findViewById(R.id.brivaza_check);
            mobileCheckView.setOnClickListener(this);
            emailCheckView.setOnClickListener(this);
            pwdAnswerView.setOnClickListener(this);
            brivazaCheckView.setOnClickListener(this);
            ActionBarHelper helper = this.getTopBar();
            helper.setupLayout();
            helper.setTitle("管理登录密码");
        }
    }

}
