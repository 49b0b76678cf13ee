/*
 * Screen for setting a new pay password. Both fields accept only ASCII letters and digits. On
 * commit the code checks that each entry is at least 6 characters long and that the two match,
 * then sends the password with a PayPasswordCallback while a progress dialog is shown. The static
 * helpers let callbacks in this package reload the password state through PassProtectCallback or
 * return to the settings screen, and pending requests are cancelled when the screen is destroyed.
 */
package com.brivaza.buyer.ui.activity.myinfo.pwdmanage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.brivaza.buyer.R;
import com.brivaza.buyer.api.FinanceApi;
import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.buyer.ui.activity.myinfo.SettingNewActivity;
import com.brivaza.buyer.util.ActivityUtils;
import com.brivaza.lib.util.MatchingCharsInputFilter;
import com.brivaza.lib.util.TextFilterUtils;
import com.brivaza.lib.util.ToastUtils;

/**
 * 新的支付密码页.
 */
public class NewPayPasswordActivity extends BaseActivity implements
        View.OnClickListener {

    /**
     * 新密码输入框.
     */
    private EditText newPassInput;

    /**
     * 确认密码输入框.
     */
    private EditText confirmInput;

    /**
     * 提交按钮.
     */
    private Button commitButton;

    /**
     * 支付密码api.
     */
    FinanceApi payPasswordService;

    /**
     * 重新加载支付密码状态.
     */
    static void loadPassState(NewPayPasswordActivity activity) {
        // Reloads the pay password state, and PassProtectCallback decides what follows.
        activity.payPasswordService.getPassState(new PassProtectCallback(activity));
    }

    /**
     * 回到设置页, 清除其上的页面.
     */
    static void backToSetting(NewPayPasswordActivity activity) {
        // The target class name is resolved through ActivityUtils, and the intent addresses it
        // with setClassName.
        String className = ActivityUtils.getClassName(activity, SettingNewActivity.class);
        Intent intent = new Intent();
        intent.setClassName(activity, className);
        // CLEAR_TOP together with SINGLE_TOP brings an existing settings screen to the front,
        // delivering the intent to its onNewIntent instead of creating a new one, and closes the
        // screens above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
        // Also finishes this screen in case it is not in the part of the task that CLEAR_TOP
        // removes.
        activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_manage_newpass);
        payPasswordService = new FinanceApi(this);
        newPassInput = (EditText) findViewById(R.id.password_manage_newpass);
        confirmInput = (EditText) findViewById(R.id.password_manage_confirm);
        commitButton = (Button) findViewById(R.id.password_manage_commit);
        commitButton.setOnClickListener(this);
        // The regex allows any run of a-z, A-Z and 0-9, so input containing other characters is
        // rejected by the filter.
        TextFilterUtils.addInputFilter(
                newPassInput,
                new MatchingCharsInputFilter("([a-z]|[A-Z]|[0-9])*"));
        TextFilterUtils.addInputFilter(
                confirmInput,
                new MatchingCharsInputFilter("([a-z]|[A-Z]|[0-9])*"));
        getTopBar().setTitle("设置支付密码");
    }

    @Override
    protected void onDestroy() {
        // Requests are cancelled before super.onDestroy, while the service is still set up.
        payPasswordService.cancelRequests();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.password_manage_commit:
            String newPass = newPassInput.getText().toString();
            String confirm = confirmInput.getText().toString();
            // Only a lower bound of 6 characters is checked here, for example "abc12" is rejected
            // and "abc123" passes; the upper bound in the message is not tested.
            if (newPass != null && newPass.length() >= 6) {
                if (confirm != null && confirm.length() >= 6) {
                    // The two entries are compared only after both pass the length check, so a
                    // short entry reports the rule error rather than a mismatch.
                    if (newPass.equals(confirm)) {
                        showProgressDialog();
                        payPasswordService.setPassword(newPass,
                                new PayPasswordCallback(this));
                    } else {
                        ToastUtils.showToast(this, "密码不一致");
                    }
                } else {
                    ToastUtils.showToast(this, "密码不符规则6~16个字符");
                }
            } else {
                ToastUtils.showToast(this, "密码不符规则6~16个字符");
            }
            break;
        default:
            break;
        }

    }

}
