/*
 * Binds a mobile number to the account using an SMS captcha. onCreate loads the user's info
 * through UserApi2. The captcha button checks the number, remembers it in the mobile field and
 * asks UserApi2.createCaptcha for a "boundMobile" code. The next button sends that stored number
 * plus the typed captcha to bindMobile with "add". The countdown hooks from CaptchaActivity
 * disable the captcha button while it runs and put the seconds left in its label.
 */
package com.brivaza.buyer.ui.activity.myinfo.pwdmanage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.api.UserApi2;
import com.brivaza.buyer.model.myinfo.PersonInfo;
import com.brivaza.lib.util.DensityUtil;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.dialog.LoadingDialog;

import java.util.regex.Pattern;

/**
 * <code>ShopInfoMobileActivity</code> 绑定手机号
 * 
 * 
 */
public class ShopInfoMobileActivity extends CaptchaActivity implements OnClickListener {

    private UserApi2 service;
    LoadingDialog loadingDialog;
    PersonInfo personInfo;
    String fromManager;

    /**
     * Set only when a captcha is requested. bindMobile later uses this stored value, not the
     * current field text, so editing the number after requesting a code does not change what is
     * bound.
     */
    String mobile;
    private String captcha;

    private EditText mobileEdit, captchaEdit;
    private Button getCaptchaButton;
    TextView bindTipView;

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, ShopInfoMobileActivity.class);
        intent.putExtra("fromManager", "flag");
        return intent;
    }

    /**
     * The base class runs its own start first, and the button is then disabled so no second
     * request can go out while counting.
     */
    @Override
    protected final void startCountDown() {
        super.startCountDown();
        getCaptchaButton.setEnabled(false);
    }

    /**
     * Example: timeRemain 45 gives "获取验证码(45)". Zero or less gives the plain label, restoring it
     * once the count ends.
     */
    @Override
    protected final void updateCountDown(final int timeRemain) {
        String stamp = "获取验证码";
        if (timeRemain > 0) {
            stamp += "(" + timeRemain + ")";
        }
        getCaptchaButton.setText(stamp);
    }

    /**
     * The button is re-enabled only after the base stop has run.
     */
    @Override
    protected final void stopCountDown() {
        super.stopCountDown();
        getCaptchaButton.setEnabled(true);
    }

    /**
     * Shows the loading dialog and fetches the user's info. PersonInfoCallback2 receives the
     * result.
     */
    final void loadPersonInfo() {
        loadingDialog.show();
        service.getPersonInfo(new PersonInfoCallback2(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shop_info_mobile_button1:
                // The number is trimmed before checking, so pasted spaces at either end do not
                // cause a rejection.
                mobile = mobileEdit.getText().toString().trim();
                /** 判断手机号码是否合法,11位(可采用正则表达式判断) */
                if (mobile.length() != 11 || !Pattern.compile("1[0-9]{10}$").matcher(mobile).matches()) {
                    ToastUtils.showToast(this, "请输入正确的手机号码。");
                    return;
                }
                DensityUtil.hideSoftInput(this);
                // The label changes to a sending state before the request. The countdown's
                // updateCountDown later overwrites it.
                getCaptchaButton.setText("正在发送...");
                loadingDialog.show();
                service.createCaptcha(mobile,
                        "boundMobile", new ShopInfoMobileCheckCallback(this));
                break;
            case R.id.next:
                captcha = captchaEdit.getText().toString().trim();
                // Only empty input is rejected here. There is no length or digit check on the
                // captcha.
                if (captcha.length() == 0) {
                    ToastUtils.showToast(this, "请输入验证码。");
                    return;
                }
                DensityUtil.hideSoftInput(this);
                loadingDialog.show();
                service.bindMobile("add", mobile, captcha, new ShopInfoSubmitCallback(this));
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        service = new UserApi2(this);
        // The dialog gets a null title and the general wait string as its message.
        loadingDialog = LoadingDialog.newDialog(this, null, getString(R.string.general_wait));
        // The title is set before setContentView.
        getTopBar().setTitle("管理登录密码");
        setContentView(R.layout.activity_shop_info_mobile_number);
        mobileEdit = (EditText) findViewById(R.id.mobile_num);
        captchaEdit = (EditText) findViewById(R.id.shop_info_mobile_number_edittext);
        getCaptchaButton = (Button) findViewById(R.id.shop_info_mobile_button1);
        bindTipView = (TextView) findViewById(R.id.bind_bmobile_des);
        ((Button) findViewById(R.id.next)).setOnClickListener(this);
        getCaptchaButton.setOnClickListener(this);
        // Person info is requested before the fromManager extra is read, so the request does not
        // depend on it.
        loadPersonInfo();
        fromManager = getIntent().getStringExtra("fromManager");
    }

    @Override
    protected void onDestroy() {
        // Pending requests are cancelled before super.onDestroy.
        service.cancelRequests();
        super.onDestroy();
    }

}
