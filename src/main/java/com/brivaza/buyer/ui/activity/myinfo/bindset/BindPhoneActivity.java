/*
 * Binds a new mobile number to the account. The user enters a phone number, requests a
 * "boundMobile" captcha through UserApi, and then submits the number and code with bind type
 * "add". Clicks on the two clear buttons, the get-code button and the confirm button all go
 * through one onClick. Touches on the two inputs decide which clear button is visible, and text
 * watchers on both inputs react to typing. The result of each request is handled by its callback
 * object, which receives this activity. The fields countdown, timer and handler are left for those
 * helpers.
 */
package com.brivaza.buyer.ui.activity.myinfo.bindset;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.api.UserApi;
import com.brivaza.buyer.util.InputValidator;
import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.dialog.LoadingDialog;

import java.util.Timer;

/**
 * 绑定手机
 * */
public class BindPhoneActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {
    /**
     * Both fields are read on every click and touch, so onCreate must have assigned them before
     * any listener fires.
     */
    private EditText phoneEdit,codeEdit;
    TextView getCodeButton;
    private TextView confirmButton;
    UserApi userApi;
    LoadingDialog loadingDialog;
    ImageView deleteButton,deleteCodeButton;

    /**
     * Sent as the first argument of bindPhone; nothing in this class ever changes it from "add".
     */
    private String bindType = "add";

    Timer timer;
    /**
     * Starts at 60 and is only read and changed outside this class.
     */
    int countdown = 60;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bindphone);
        userApi = new UserApi(this);
        loadingDialog = LoadingDialog.newDialog(this, null, getString(R.string.general_wait));
        getTopBar().setTitle("手机绑定");

        phoneEdit = (EditText) findViewById(R.id.activity_bindPhone_phoneNum);
        codeEdit = (EditText) findViewById(R.id.activity_bindPhone_codeNumber);
        getCodeButton = (TextView) findViewById(R.id.activity_bindPhone_getCode);
        confirmButton = (TextView) findViewById(R.id.activity_bindPhone_confirm);

        deleteButton = (ImageView) findViewById(R.id.activity_bindPhone_delecte);
        deleteCodeButton = (ImageView) findViewById(R.id.activity_bindPhone_delecteCode);

        getCodeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        deleteCodeButton.setOnClickListener(this);

        phoneEdit.setOnTouchListener(this);
        codeEdit.setOnTouchListener(this);

        phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));
        codeEdit.addTextChangedListener(new CodeTextWatcher(this));
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new BackClickListener(this);

    @Override
    public void onClick(View v) {
        String phone = phoneEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();
        switch (v.getId()) {
            case R.id.activity_bindPhone_delecte:
                phoneEdit.setText("");
                break;
            case R.id.activity_bindPhone_delecteCode:
                codeEdit.setText("");
                break;
            case R.id.activity_bindPhone_getCode:
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast(this, "请输入手机号");
                    return;
                }
                // A quick check before asking for a code: exactly 11 characters starting with "1".
                // For example, "13800000000" passes, while "2380000000" fails on both length and
                // first digit.
                if(phone.length() != 11 || !phone.substring(0, 1 ).equals("1")){
                    ToastUtils.showToast(this,"你输入的手机号码有误，请更正！");
                    return;
                }
                loadingDialog.show();
                // Disabled before the request so repeated taps cannot ask for several codes while
                // one is pending; the button is not re-enabled here.
                getCodeButton.setEnabled(false);
                userApi.createCaptcha(phone, "boundMobile", new SendCodeCallback(this, phone));
                break;
            case R.id.activity_bindPhone_confirm:
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast(this, "请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showToast(this, "请输入验证码");
                    return;
                }
                // The confirm path checks the phone with InputValidator rather than the length and
                // prefix test used for getting a code.
                if (!InputValidator.isPhoneNumber(phone)) {
                    ToastUtils.showToast(this, "你输入的手机号码有误，请更正！");
                    return;
                }
                if (!InputValidator.isVerifyCode(code)) {
                    ToastUtils.showToast(this, "你输入的验证码有误，请更正！");
                    return;
                }
                // The second argument is passed as null on this path.
                userApi.bindPhone(bindType,null,phone,code,new BindPhoneCallback(this));
                break;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Trimmed text decides whether a clear button is worth showing; a field holding only
        // spaces counts as empty.
        String phone = phoneEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();
        switch (v.getId()) {
            case R.id.activity_bindPhone_phoneNum:
                if(!TextUtils.isEmpty(phone)){
                    deleteButton.setVisibility(View.VISIBLE);
                }
                // Touching one field always hides the other field's clear button, so at most one
                // is visible after a touch.
                deleteCodeButton.setVisibility(View.GONE);
                break;
            case R.id.activity_bindPhone_codeNumber:
                deleteButton.setVisibility(View.GONE);
                // Touching the code field with a missing or invalid phone shows a toast and leaves
                // the code clear button hidden.
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入手机号码");
                    return false;
                }
                if (!InputValidator.isPhoneNumber(phone)) {
                    showToast("你输入的手机号码有误，请更正！");
                    return false;
                }
                if(!TextUtils.isEmpty(code)){
                    deleteCodeButton.setVisibility(View.VISIBLE);
                }
                break;
        }
        // Returns false on every path so the EditText still handles the touch itself and gets
        // focus and the cursor.
        return false;
    }

}
