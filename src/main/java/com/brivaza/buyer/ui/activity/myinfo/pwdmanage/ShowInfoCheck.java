/*
 * Verifies an email address or mobile number by captcha before the login password is changed.
 * createIntent passes a type and a contact value. onCreate maps type "email" or "mobile" to the
 * verifyType and verifyAction sent to UserApi. The captcha button calls createCaptchaWithKey. The
 * next button checks for a 6-character code and calls verifyCaptcha, with SendVerifyCodeCallback
 * and VerifyCodeCallback handling the two replies. The countdown hooks from CaptchaActivity keep
 * the captcha button disabled and labelled with the seconds left until the count stops.
 */
package com.brivaza.buyer.ui.activity.myinfo.pwdmanage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.api.UserApi;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.dialog.LoadingDialog;
import com.brivaza.sellerbuyer.ui.activity.ActionBarHelper;

/**
 * <code>ShowInfoCheck</code> 邮箱或手机验证
 * 
 *
 */
public class ShowInfoCheck extends CaptchaActivity implements OnClickListener {

    LoadingDialog loadingDialog;
    private Button nextButton;
    private TextView tipView;
    private TextView captchaEdit;
    private String title;
    /**
     * Starts as "mobile", but onCreate overwrites it with the intent's "type" extra, which may be
     * null.
     */
    String findType = "mobile";
    String contactValue;
    private String hintText;
    String verifyType;
    private Button captchaButton;
    /**
     * A static field, shared by all instances. It is set only when the type is "email" or
     * "mobile", so any other type keeps the value left by an earlier instance, or null if none set
     * it.
     */
    private static String verifyAction = null;
    /**
     * The one key used both by createIntent to store the contact and by onCreate to read it back.
     */
    private static String valuesKey = "values";
    private static String defaultTag = null;
    private TextView anotherFindView;
    private UserApi service;

    public static Intent createIntent(Context context, String type, String contact) {
        Intent intent = new Intent(context, ShowInfoCheck.class);
        intent.putExtra("type", type);
        intent.putExtra(valuesKey, contact);
        return intent;
    }

    @Override
    protected final void startCountDown() {
        super.startCountDown();
        captchaButton.setEnabled(false);
    }

    /**
     * The button is disabled again on every tick, not just at the start. Example: 12 seconds left
     * gives "获取验证码(12)", and 0 gives the plain label.
     */
    @Override
    protected final void updateCountDown(final int timeRemain) {
        captchaButton.setEnabled(false);
        String stamp = "获取验证码";
        if (timeRemain > 0) {
            stamp += "(" + timeRemain + ")";
        }
        captchaButton.setText(stamp);
    }

    @Override
    protected final void stopCountDown() {
        super.stopCountDown();
        captchaButton.setEnabled(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shop_info_mobile_captcha_button:
                loadingDialog.show();
                // The same verifyType, contactValue and verifyAction are sent again when the code
                // is checked, so both requests name the same target and purpose.
                service.createCaptchaWithKey(verifyType,
                        contactValue,
                        verifyAction,
                        new SendVerifyCodeCallback(this));
                break;
            case R.id.shop_info_mobile_button2:
                String captcha = captchaEdit.getText().toString().trim();
                // Exactly six characters after trimming are required. "12345" and "1234567" both
                // show the toast and send nothing.
                if (TextUtils.isEmpty(captcha) || captcha.length() != 6) {
                    ToastUtils.showToast(this, "请输入正确的验证码");
                    return;
                }
                service.verifyCaptcha(verifyType, contactValue, captcha, verifyAction,
                        new VerifyCodeCallback(this));
                break;
            // The alternative-route link closes this screen and returns to whichever screen
            // started it.
            case R.id.another_find:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and handed to setContentView afterwards. All lookups before that
        // go through contentView.
        View contentView = View.inflate(this, R.layout.activity_shop_info_mobile_captcha,
                null);
        tipView = (TextView) contentView.findViewById(R.id.shop_info_mobile_captcha_tip);
        captchaEdit = (EditText) contentView.findViewById(R.id.shop_info_mobile_captcha_edittext);
        anotherFindView = (TextView) contentView.findViewById(R.id.another_find);
        anotherFindView.setOnClickListener(this);
        anotherFindView.setVisibility(View.VISIBLE);
        captchaButton = (Button) contentView.findViewById(R.id.shop_info_mobile_captcha_button);
        captchaButton.setOnClickListener(this);
        nextButton = (Button) contentView.findViewById(R.id.shop_info_mobile_button2);
        nextButton.setText("下一步");
        loadingDialog = LoadingDialog.newDialog(this, null, getString(R.string.general_wait));
        nextButton.setOnClickListener(this);
        // The view tree was built and wired above, then attached here. The findViewById for
        // email_des below runs after this point, on the activity.
        setContentView(contentView);
        service = new UserApi(this);
        Intent intent = this.getIntent();
        findType = intent.getStringExtra("type");
        contactValue = intent.getStringExtra(valuesKey);
        // The equals calls are on literals, so a null type matches neither branch and leaves
        // verifyAction, verifyType and the tip text unset.
        if ("email".equals(findType)) {
            verifyAction = "emailModifyPassword";
            verifyType = "email";
            title = "邮箱校正";
            hintText = "请输入邮箱" + contactValue + "收到的验证码";
            // The extra email description view is made visible only on the email branch.
            findViewById(R.id.email_des).setVisibility(View.VISIBLE);
            tipView.setText("您绑定的邮箱邮箱:" + contactValue);
        } else if ("mobile".equals(findType)) {
            verifyAction = "modifyPassword";
            verifyType = "mobile";
            title = "手机校正";
            hintText = "请输入手机" + contactValue + "收到的验证码";
            tipView.setText("将发送验证码到手机:" + contactValue);
        }
        ActionBarHelper helper = this.getTopBar();
        helper.setupLayout();
        helper.setTitle("管理登录密码");
    }
}
