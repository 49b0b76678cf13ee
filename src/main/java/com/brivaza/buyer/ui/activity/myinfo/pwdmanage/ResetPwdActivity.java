/*
 * Lets the user enter and confirm a new login password, which is sent only as a signature. The
 * caller passes a find type and a number through createIntent. onCreate reads these, and for the
 * "nickName" type it shows that value in a nickname row. On submit the two trimmed fields must
 * both be non-empty and equal. PaySignature then builds a signature from the password and the
 * current time in seconds, and UserApi2.modifyPassword sends the type, the number, the signature
 * and the signature's timestamp, with ResetPwdCallback handling the reply.
 */
package com.brivaza.buyer.ui.activity.myinfo.pwdmanage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivaza.buyer.AccountManager;
import com.brivaza.buyer.R;
import com.brivaza.buyer.api.UserApi2;
import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.dialog.LoadingDialog;
import com.brivaza.sellerbuyer.ui.activity.ActionBarHelper;
import com.brivaza.sellerbuyer.util.PaySignature;

/**
 * 重置登录密码
 */
public class ResetPwdActivity extends BaseActivity implements OnClickListener {

    private EditText pwdEdit, pwdConfirmEdit;
    private CheckBox showPwdCheck;
    private Button submitButton;
    private UserApi2 service;
    /**
     * Created in onCreate and shown just before the modifyPassword request. It is not dismissed
     * anywhere in this class.
     */
    LoadingDialog loadingDialog;
    private String uid;
    private String for_num;
    private String findType;

    /**
     * Stores the two values under the keys "findType" and "for_num", the same keys onCreate reads
     * back.
     */
    public static Intent createIntent(Context context, String type, String num) {
        Intent intent = new Intent(context, ResetPwdActivity.class);
        intent.putExtra("findType", type);
        intent.putExtra("for_num", num);
        return intent;
    }

    private RelativeLayout modifyNickLayout;
    private TextView inputNick;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both fields switch together. Checked shows plain text through
            // HideReturnsTransformationMethod, and unchecked masks again through
            // PasswordTransformationMethod.
            case R.id.show_pwd:
                if (showPwdCheck.isChecked()) {
                    pwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    pwdConfirmEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    pwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    pwdConfirmEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.pwd_submit:
                // Surrounding whitespace is trimmed before the checks, so "  abc " and "abc" count
                // as equal and an all-space entry counts as empty.
                String pwd = pwdEdit.getText().toString().trim();
                String pwdConfirm = pwdConfirmEdit.getText().toString().trim();

                if (TextUtils.isEmpty(pwd)) {
                    ToastUtils.showToast(this, "请输入新密码");
                    return;
                }
                if (TextUtils.isEmpty(pwdConfirm)) {
                    ToastUtils.showToast(this, "请再次输入密码");
                    return;
                }

                if (!pwd.equals(pwdConfirm)) {
                    ToastUtils.showToast(this, "两次输入不一致");
                    return;
                }
                loadingDialog.show();
                // Milliseconds divided by 1000 gives whole seconds, so a clock of 1700000000999
                // becomes 1700000000.
                long timestamp = System.currentTimeMillis() / 1000;
                // pwdConfirm is equal to pwd at this point, so either would give the same
                // signature.
                PaySignature ps = new PaySignature(pwdConfirm, timestamp, "002");
                String sign = ps.getSign();
                // The password itself is not passed, only the signature. The timestamp comes from
                // ps.getTimestamp() rather than the local variable, so it matches the value the
                // signature was built with.
                service.modifyPassword(findType, for_num,  sign, ps.getTimestamp(), new ResetPwdCallback(this));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_info_resetpwd);
        service = new UserApi2(this);
        loadingDialog = LoadingDialog.newDialog(this, "", "请稍候...");
        modifyNickLayout = (RelativeLayout) findViewById(R.id.modify_nick);
        inputNick = (TextView) findViewById(R.id.input_nick);
        pwdEdit = (EditText) findViewById(R.id.input_resetpwd1);
        pwdConfirmEdit = (EditText) findViewById(R.id.input_resetpwd2);
        showPwdCheck = (CheckBox) findViewById(R.id.show_pwd);
        submitButton = (Button) findViewById(R.id.pwd_submit);
        submitButton.setOnClickListener(this);
        showPwdCheck.setOnClickListener(this);
        ActionBarHelper helper = this.getTopBar();
        helper.setupLayout();
        helper.setTitle("重置登录密码");
        uid = AccountManager.getInstance().getUser().getUid();
        for_num = this.getIntent().getStringExtra("for_num");
        findType = this.getIntent().getStringExtra("findType");

        // The "nickName".equals form is null-safe, so a missing findType extra simply skips this
        // block.
        if ("nickName".equals(findType)) {
            // Only the exact string "FALSE" in the ISSHOW extra hides the row. Any other value, or
            // no extra at all, shows it.
            if ("FALSE".equals(this.getIntent().getStringExtra("ISSHOW"))) {
                modifyNickLayout.setVisibility(View.GONE);
            } else {
                modifyNickLayout.setVisibility(View.VISIBLE);
            }
            inputNick.setText(for_num);
        }
        // The toast appears only when both the user id and for_num are empty. The activity still
        // stays open afterwards.
        if (TextUtils.isEmpty(uid) && TextUtils.isEmpty(for_num)) {
            ToastUtils.showToast(this, "参数错误");
        }
    }
}
