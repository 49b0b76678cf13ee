/*
 * Confirms, through the account's bound email, a request to bind a phone. The email address comes
 * in through the "mailKey" extra that createIntent sets, and is only shown on screen. Requesting a
 * code calls sendEmailCode, which takes no address, and the entered code is then checked with
 * checkEmailCode. Both requests show messageDialog while they run and report back through callback
 * objects that receive this activity.
 */
package com.brivaza.buyer.ui.activity.myinfo.bindset;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.api.UserApi;
import com.brivaza.buyer.util.InputValidator;
import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.buyer.ui.dialog.MessageDialog;
import com.brivaza.lib.util.ToastUtils;

import java.util.Timer;

/**
 * 已绑定邮箱
 * */
public class BindPhoneEmailActivity extends BaseActivity implements View.OnClickListener {
    private EditText  mailCodeEdit;
    TextView getCodeButton;
    private TextView confirmButton,mailNameText;
    private UserApi userApi;
    MessageDialog messageDialog;

    ImageView deleteButton;

    Timer timer;
    /**
     * Starts at 60 and, like timer and handler, is not read in this class; the callbacks and
     * handler that receive this activity have access to them.
     */
    int countdown = 60;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bindphone_mail);
        userApi = new UserApi(this);
        getTopBar().setTitle("手机绑定");
        messageDialog =  new MessageDialog(this);

        mailNameText = (TextView) findViewById(R.id.activity_bindphone_mailName);
        mailCodeEdit = (EditText) findViewById(R.id.activity_bindPhone_mail_codeNumber);
        getCodeButton = (TextView) findViewById(R.id.activity_bindPhone_mail_getCode);
        confirmButton = (TextView) findViewById(R.id.activity_bindPhone_mail_confirm);
        deleteButton = (ImageView) findViewById(R.id.activity_revised_bindEmail_delectePhone);

        deleteButton.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        mailCodeEdit.addTextChangedListener(new EmailCodeTextWatcher(this));
        String mailName = getIntent().getStringExtra("mailKey");
        // If the extra is missing or empty, the layout's own text stays in place.
        if(!TextUtils.isEmpty(mailName)){
            mailNameText.setText(mailName);
        }
    }

    @SuppressLint("HandlerLeak")
    Handler handler =  new EmailCodeHandler(this);

    public static Intent createIntent(Context context, String email) {
        // Callers should open this screen through this method so the "mailKey" extra that onCreate
        // reads is set.
        Intent intent = new Intent(context, BindPhoneEmailActivity.class);
        intent.putExtra("mailKey", email);
        return intent;
    }
    @Override
    public void onClick(View v) {
        String code = mailCodeEdit.getText().toString().trim();
        switch (v.getId()) {
            case R.id.activity_revised_bindEmail_delectePhone:
                mailCodeEdit.setText("");
                break;

            case R.id.activity_bindPhone_mail_getCode:
                // The dialog text is set before each show because the same messageDialog is also
                // used for submitting.
                deleteButton.setVisibility(View.GONE);
                messageDialog.setTitle("验证码");
                messageDialog.setContentText("正在为您获取验证码！");
                messageDialog.show();
                // Disabled so a second code request cannot start while one is pending; re-enabling
                // happens outside this method.
                getCodeButton.setEnabled(false);
                userApi.sendEmailCode(new EmailCodeCallback(this));
                break;

            case R.id.activity_bindPhone_mail_confirm:
                deleteButton.setVisibility(View.GONE);
                // An empty code is rejected before the format check, so the user gets the more
                // specific message. InputValidator.isVerifyCode decides what format is accepted.
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showToast(this, "请输入验证码");
                    return;
                }
                if (!InputValidator.isVerifyCode(code)) {
                    ToastUtils.showToast(this, "输入验证码有误");
                    return;
                }
                messageDialog.setTitle("提交");
                messageDialog.setContentText("请稍等...");
                messageDialog.show();
                // Only the trimmed code is sent; the email address is not passed.
                userApi.checkEmailCode( code, new EmailCheckCallback(this));
                break;
        }
    }
}
