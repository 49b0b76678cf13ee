/*
 * Collects an 18-or-more-character ID number as the payment-password security answer, or lets the
 * user skip. Commit calls FinanceApi.setPassProtect with SetPasswordProtectCallback. Both skip and
 * any call to finish() go through returnToSettings. That method broadcasts through PayActivity,
 * reopens the settings activity named in UserPrefs and only then really finishes.
 */
package com.brivaza.buyer.ui.activity.myinfo.pwdmanage;

import android.content.Intent;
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
import com.brivaza.buyer.ui.activity.myinfo.SettingNewActivity;
import com.brivaza.buyer.ui.activity.shopcar.PayActivity;
import com.brivaza.buyer.util.UserPrefs;

/**
 * <code>SetPasswordProtectActivity</code> 设置支付密保
 *
 */
public class SetPasswordProtectActivity extends BaseActivity implements TextWatcher,
        OnClickListener {

    private FinanceApi service;

    private EditText idNumEdit;
    private Button commitButton;
    private View skipView;

    @Override
    public void afterTextChanged(Editable s) {
        // Commit enables at 18 characters or more. For example, 17 characters leave it disabled
        // and 18 enable it.
        if (s.length() >= 18) {
            commitButton.setEnabled(true);
        } else {
            commitButton.setEnabled(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Any finish() request is redirected, so the settings return and the broadcast happen however
     * this screen is closed.
     */
    @Override
    public void finish() {
        returnToSettings();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.password_manage_commit:
                showProgressDialog();
                // The variable named pwd holds the ID-number text, sent untrimmed.
                String pwd = idNumEdit.getText().toString();
                service.setPassProtect(pwd, new SetPasswordProtectCallback(this));
                break;
            case R.id.password_manage_skip:
                returnToSettings();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        service = new FinanceApi(this);
        setContentView(R.layout.activity_password_manage_setprotect);
        getTopBar().setTitle("设置支付密保");
        idNumEdit = (EditText) findViewById(R.id.password_manage_idnum);
        commitButton = (Button) findViewById(R.id.password_manage_commit);
        skipView = findViewById(R.id.password_manage_skip);
        commitButton.setOnClickListener(this);
        idNumEdit.addTextChangedListener(this);
        skipView.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        service.cancelRequests();
        super.onDestroy();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Calls super.finish() at the end instead of this.finish(). The overridden finish calls back
     * into this method, so calling it here would recurse without end.
     */
    final void returnToSettings() {
        PayActivity.sendSetPasswordBroadcast(this, "1");
        // The target activity's class name comes from UserPrefs, looked up by
        // SettingNewActivity.class, and setClassName launches whatever name is stored there.
        String setting = UserPrefs.getEntry(this, SettingNewActivity.class);
        Intent intent = new Intent();
        intent.setClassName(this, setting);
        // CLEAR_TOP with SINGLE_TOP brings an existing instance of the settings activity forward
        // and removes the activities above it, rather than creating a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        super.finish();
    }
}
