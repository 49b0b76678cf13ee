/*
 * Screen that checks the user's current login password. A non-empty trimmed entry is turned into a
 * PaySignature together with the current time in seconds and a fixed code. The signature and its
 * timestamp go to checkOldPassword. OldPasswordCallback receives the signed string as well, and
 * the loading dialog stays up while the request runs.
 */
package com.brivaza.buyer.ui.activity.myinfo.pwdmanage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.brivaza.buyer.R;
import com.brivaza.buyer.api.UserApi2;
import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.dialog.LoadingDialog;
import com.brivaza.sellerbuyer.ui.activity.ActionBarHelper;
import com.brivaza.sellerbuyer.util.PaySignature;

/**
 * Verify old password.
 */
public class OldPassWordActivity extends BaseActivity implements
        View.OnClickListener {

    private Button submitButton;

    private EditText oldPwdInput;

    private UserApi2 passwordService;

    LoadingDialog progressDialog;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old_pass_word);
        passwordService = new UserApi2(this);
        progressDialog = LoadingDialog.newDialog(this, "", "请稍候...");
        submitButton = (Button) findViewById(R.id.submit_pwd);
        oldPwdInput = (EditText) findViewById(R.id.old_pwd);
        submitButton.setOnClickListener(this);
        ActionBarHelper sbh = getTopBar();
        sbh.setupLayout();
        sbh.setTitle("原密码登录");
    }

    @Override
    public void onClick(View v) {
        String oldPsw = oldPwdInput.getText().toString().trim();
        // Trimming first means an entry of only spaces is treated as empty and never sent.
        if (TextUtils.isEmpty(oldPsw)) {
            ToastUtils.showToast(this, "请输入原密码");
        } else {
            progressDialog.show();
            // Milliseconds are divided by 1000 to give whole seconds, so 12345678 ms becomes
            // 12345.
            PaySignature sParser = new PaySignature(oldPsw,
                    System.currentTimeMillis() / 1000L,
                    "002");
            String signedString = sParser.getSign();
            // The timestamp is read back from the signature object, so the server receives the
            // same value that was used to sign.
            passwordService.checkOldPassword(signedString, sParser.getTimestamp(),
                    new OldPasswordCallback(this, signedString));
        }
    }
}
