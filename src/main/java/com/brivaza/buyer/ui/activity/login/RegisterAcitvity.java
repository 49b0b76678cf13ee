/*
 * Registration screen. The send button checks the phone number and calls userApi.checkMobileNum,
 * keeping the request in pendingCall. The register button validates phone, code, both passwords
 * and the agreement box, then calls regFastMobile with RegisterResponseHandler while the loading
 * dialog is shown. An OK result from any child activity closes this screen with OK as well.
 */
package com.brivaza.buyer.ui.activity.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.brivaza.buyer.AccountManager;
import com.brivaza.buyer.R;
import com.brivaza.buyer.api.UserApi;
import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.buyer.ui.activity.message.SocketServiceClient;
import com.brivaza.buyer.ui.dialog.MessageDialog;
import com.brivaza.buyer.util.Validator;
import com.brivaza.lib.util.LogUtils;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.net.RequestBuilder;
import com.brivaza.sellerbuyer.ui.activity.ActionBarHelper;

import java.util.Timer;

public class RegisterAcitvity extends BaseActivity implements View.OnClickListener {

	private EditText phoneInput, passwordInput, verifyCodeInput, confirmInput;

	UserApi accountService;
	SocketServiceClient messageHelper;
	AccountManager appSession;
	private ActionBarHelper topBar;
	MessageDialog loadingDialog;
	MessageDialog hintDialog;

	Button registerButton;
	Button sendCodeButton;
	private CheckBox agreeCheckBox;
	private TextView protocolText;

	Timer countdownTimer;
	/**
	 * Countdown starts at 60 seconds; this class never changes the value itself.
	 */
	int countdownSeconds = 60;

	/**
	 * Suppresses lint's HandlerLeak warning for a Handler field built with this activity.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new CountdownHandler2(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any child that returns RESULT_OK, whatever the request code, makes this screen finish
		// with RESULT_OK too, so the result passes back up to whoever started registration.
		if (resultCode == RESULT_OK) {
			LogUtils.debug("register2", "resultCode:" + resultCode);
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 当点击注册
		case R.id.btnRegister:

			// 手机号
			String phoneString = phoneInput.getText().toString().trim();
			if (TextUtils.isEmpty(phoneString)) {
				ToastUtils.showToast(this, "请输入手机号");
				return;
			}
			
			// The phone must be exactly 11 characters long and start with 1. A 10-digit entry
			// fails the length test, and an 11-digit entry beginning with 2 fails the prefix test.
			// Only the first character is checked, so non-digits elsewhere pass.
			if(phoneString.length() != 11 || !phoneString.substring(0, 1).equals("1")){
			    ToastUtils.showToast(
			            RegisterAcitvity.this,
			            "手机号码格式错误");
				return;
			}
			
			// 验证码
			String verifyCodeString = verifyCodeInput.getText().toString().trim();
			if (TextUtils.isEmpty(verifyCodeString)) {
				ToastUtils.showToast(this, "");
				return;
			}
			// This runs after the empty check, so an empty code gets the earlier toast.
			if (!Validator.endsWithDigits(verifyCodeString)) {
				ToastUtils.showToast(this, "");
				return;
			}
			// 登录密码
			String passwordString = passwordInput.getText().toString().trim();
			if (TextUtils.isEmpty(passwordString)) {
				ToastUtils.showToast(this, "");
				return;
			}
			// 确认密码
			String confirmString = confirmInput.getText().toString().trim();
			if (TextUtils.isEmpty(confirmString)) {
				ToastUtils.showToast(this, "");
				return;
			}
			// Both passwords were trimmed, so spaces at either end don't count as a mismatch.
			if (!passwordString.equals(confirmString)) {
				ToastUtils.showToast(this, "两次密码输入不一致");
				return;
			}
			// The agreement box is checked last, after every input field has passed.
			if (!agreeCheckBox.isChecked()) {
				ToastUtils.showToast(this, "");
				return;
			}
			loadingDialog.show();

			// Disabling the button blocks a second registration request while one is pending.
			registerButton.setEnabled(false);
			accountService.regFastMobile(phoneString, verifyCodeString, passwordString, new RegisterResponseHandler(this));
			break;

		case R.id.btnSend:
			// 在该处进行判断输入框的不为空
			String phoneNum = phoneInput.getText().toString().trim();

			if (TextUtils.isEmpty(phoneNum)) {
				ToastUtils.showToast(
						this,
						"请输入手机号");
				return;
			}

			// Same phone rules as the register branch.
			if (phoneNum.length() != 11 || !phoneNum.substring(0, 1).equals("1")) {
				ToastUtils.showToast(
						RegisterAcitvity.this,
						"手机号码格式错误");
				return;
			}
			sendCodeButton.setEnabled(false);
			// The returned RequestBuilder is kept in pendingCall, and PhoneCheckResponseHandler
			// receives the checked number.
			pendingCall=accountService.checkMobileNum(phoneNum, new PhoneCheckResponseHandler(this,phoneNum));
			break;

		case R.id.register_agree_protocol_textview2:
			Intent intent = new Intent(this, AccountServiceProtocolActivity.class);
			startActivity(intent);
			break;
		}
	}

	RequestBuilder<?> pendingCall;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		accountService = new UserApi(this);
		// AccountManager comes from a shared instance, unlike the UserApi and SocketServiceClient
		// created for this activity.
		appSession = AccountManager.getInstance();
		messageHelper = new SocketServiceClient(this);
		topBar = getTopBar();
		loadingDialog = new MessageDialog(this);
		loadingDialog.setTitleText("");
		loadingDialog.setContentText("正在为您进行注册，请稍候...");
		hintDialog = new MessageDialog(this);
		hintDialog.setCanceledOnTouchOutside(false);
		// Neither dialog closes on an outside touch.
		loadingDialog.setCanceledOnTouchOutside(false);
		// Dismiss and cancel get separate listeners: ResendButtonResetListener and
		// CancelRequestListener.
		loadingDialog.setOnDismissListener(new ResendButtonResetListener(this));
		loadingDialog.setOnCancelListener(new CancelRequestListener(this));
		phoneInput = (EditText) findViewById(R.id.txtPhone);
		passwordInput = (EditText) findViewById(R.id.txtPassword);
		verifyCodeInput = (EditText) findViewById(R.id.txtVeriCode);
		confirmInput = (EditText) findViewById(R.id.txtConfirm);
		agreeCheckBox = (CheckBox) findViewById(R.id.register_agree_protocol_button);
		protocolText = (TextView) findViewById(R.id.register_agree_protocol_textview2);
		protocolText.setOnClickListener(this);
		registerButton = (Button) findViewById(R.id.btnRegister);
		registerButton.setOnClickListener(this);
		sendCodeButton = (Button) findViewById(R.id.btnSend);
		sendCodeButton.setOnClickListener(this);
		topBar.setTitle("");
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.phone_area, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

	}

	@Override
	public void onDestroy() {
		// Requests are cancelled before super.onDestroy, the opposite order from
		// ReSetPasswordActivity.
		accountService.cancelRequests();
		super.onDestroy();
	}

}
