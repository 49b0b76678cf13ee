/*
 * Lets the user confirm the current payment password before changing it. The commit button unlocks
 * at six characters, and the field accepts only ASCII letters and digits. A tap on commit shows a
 * progress dialog and sends the text to FinanceApi.verifyPassword, with ResetByOldCallback
 * handling the reply.
 */
package com.brivaza.buyer.ui.activity.myinfo.pwdmanage;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import com.brivaza.buyer.R;
import com.brivaza.buyer.api.FinanceApi;
import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.lib.util.MatchingCharsInputFilter;
import com.brivaza.lib.util.TextFilterUtils;

/**
 * 支付密码管理
 *
 */
public class ResetPasswordByOldActivity extends BaseActivity implements TextWatcher,
        OnClickListener {

    /**
     * Created in onCreate and cancelled in onDestroy, so any request still running does not
     * outlive the screen.
     */
    private FinanceApi pwdService;

    private EditText oldPasswordEdit;
    private Button commitButton;

    /**
     * Runs after every edit. Length 5 leaves commit disabled, and 6 or more enables it, so a
     * deletion that drops below six disables it again.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() >= 6) {
            commitButton.setEnabled(true);
        } else {
            commitButton.setEnabled(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onClick(View v) {
        // Only the commit id is handled. The field's text goes unchanged, with no trimming, to
        // verifyPassword.
        switch (v.getId()) {
            case R.id.password_manage_commit:
                showProgressDialog();
                String pwd = oldPasswordEdit.getText().toString();
                pwdService.verifyPassword(pwd, new ResetByOldCallback(this));
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_manage_pay_old);
        oldPasswordEdit = (EditText) findViewById(R.id.password_manage_oldpass);
        oldPasswordEdit.addTextChangedListener(this);
        // The filter pattern allows only a-z, A-Z and 0-9, repeated, so input holding spaces or
        // symbols is held to that set before it reaches verifyPassword.
        TextFilterUtils.addInputFilter(oldPasswordEdit, new MatchingCharsInputFilter("([a-z]|[A-Z]|[0-9])*"));
        commitButton = (Button) findViewById(R.id.password_manage_commit);
        commitButton.setOnClickListener(this);
        pwdService = new FinanceApi(this);
        getTopBar().setTitle("原支付密码验证");
    }

    @Override
    protected void onDestroy() {
        // Pending requests are cancelled before super.onDestroy, so no callback is left aimed at a
        // finishing activity.
        pwdService.cancelRequests();
        super.onDestroy();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

}
