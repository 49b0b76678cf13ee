/*
 * Screen where the user enters a nickname while managing the login password. It shows the account
 * name passed in the intent. Submitting a non-empty trimmed nickname calls modifyNickname with a
 * NicknameUpdateCallback, and the next view has its own click listener. refreshInfo reloads
 * personal info through PersonInfoCallback, showing the shared loading dialog while it waits.
 */
package com.brivaza.buyer.ui.activity.myinfo.pwdmanage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brivaza.buyer.AccountManager;
import com.brivaza.buyer.R;
import com.brivaza.buyer.api.UserApi;
import com.brivaza.buyer.api.UserApi2;
import com.brivaza.buyer.model.myinfo.PersonInfo;
import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.dialog.LoadingDialog;

/**
 * Complete personal information.
 */
public class CompleteInfo extends BaseActivity implements View.OnClickListener {

    private UserApi nickService;

    private UserApi2 personService;

    private String uid;

    /**
     * Shared by refreshInfo and onClick, and created in onCreate, so neither may run before
     * onCreate.
     */
    LoadingDialog progressDialog;

    /**
     * Package-private, like personInfo, so callbacks in this package can reach it.
     */
    String nickName;

    private TextView userNameText;

    PersonInfo personInfo;

    private TextView nextView;

    private EditText nickInput;

    private Button submitButton;

    /**
     * 刷新个人信息.
     */
    public final void refreshInfo() {
        // The dialog is shown before the request so it covers the whole wait, and
        // PersonInfoCallback is given this screen to handle the reply.
        progressDialog.show();
        personService
                .getPersonInfo(new PersonInfoCallback(this));
    }

    @Override
    public void onClick(View v) {
        // Trimmed first, so input made only of spaces counts as empty and is rejected.
        String nick = nickInput.getText().toString().trim();
        if (TextUtils.isEmpty(nick)) {
            ToastUtils.showToast(this, "请输入昵称");
        } else {
            progressDialog.show();
            personService.modifyNickname(nick, new NicknameUpdateCallback(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_pwdmanager_nick);
        nickService = new UserApi(this);
        personService = new UserApi2(this);
        getTopBar().setTitle("管理登录密码");
        progressDialog = LoadingDialog.newDialog(this, "", "请稍候...");
        uid = AccountManager.getInstance().getUser().getUid();
        nickName = getIntent().getStringExtra("nickName");

        userNameText = (TextView) findViewById(R.id.userName);
        nextView = (TextView) findViewById(R.id.next);
        nextView.setOnClickListener(new CompleteInfoClickListener(this));

        nickInput = (EditText) findViewById(R.id.input_nick);
        submitButton = (Button) findViewById(R.id.pwd_submit);
        // This activity's onClick serves only the submit button; the next view uses
        // CompleteInfoClickListener instead.
        submitButton.setOnClickListener(this);
        userNameText.setText("您的账号：" + nickName);
    }
}
