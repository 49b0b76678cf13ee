/*
 * Security check screen shown when a mobile number is already bound to another account. It
 * displays the number passed in the intent, loads the user's personal info behind a loading dialog
 * and wires the for-another action to its click listener. Once a flow in this package has filled
 * nickName, goToResetPassword opens the reset password screen for that nickname and closes this
 * one.
 */
package com.brivaza.buyer.ui.activity.myinfo.pwdmanage;

import android.os.Bundle;
import android.widget.TextView;

import com.brivaza.buyer.AccountManager;
import com.brivaza.buyer.R;
import com.brivaza.buyer.api.UserApi2;
import com.brivaza.buyer.model.myinfo.PersonInfo;
import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.sellerbuyer.dialog.LoadingDialog;
import com.brivaza.sellerbuyer.ui.activity.ActionBarHelper;

/**
 * A screen for security checkup.
 */
public class AnotherFindPwd extends BaseActivity {

    private UserApi2 personService;

    private String uid;

    /**
     * Package-private, like nickName and personInfo, so the callbacks and listener in this package
     * can read and update them.
     */
    LoadingDialog progressDialog;

    String nickName;

    PersonInfo personInfo;

    /**
     * Opens the password reset screen for the current nickname and closes this one.
     */
    static void goToResetPassword(AnotherFindPwd pwd) {
        // The extra key is the literal "nickName" and the value is this screen's nickName field,
        // so that field must be set before this is called.
        pwd.startActivity(ResetPwdActivity.createIntent(pwd, "nickName", pwd.nickName));
        pwd.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_anotherfind);

        personService = new UserApi2(this);
        ActionBarHelper sbh = getTopBar();
        sbh.setupLayout();
        sbh.setTitle("安全校验");
        TextView showText = (TextView) findViewById(R.id.show_text);
        // If the intent has no "mobilenum" extra, this is null and the shown text reads "null".
        String mobileNum = getIntent().getStringExtra("mobilenum");
        uid = AccountManager.getInstance().getUser().getUid();

        // The dialog stays open until the person info callback handles the reply.
        progressDialog = LoadingDialog.newDialog(this, "", "请稍候...");
        progressDialog.show();
        personService.getPersonInfo(new UserInfoCallback(this));

        showText.setText("手机号：" + mobileNum + "，已被其它账号绑定，您可以");
        findViewById(R.id.for_another).setOnClickListener(
                new AnotherFindPwdClickListener(this));
    }
}
