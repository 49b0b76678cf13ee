/*
 * Password-recovery screen where the user enters a phone number, requests a verification code,
 * then submits the code. Both steps go through UserApi.findPassword, each with a different
 * callback. A phone number must be 11 characters starting with "1" before any request is sent. A
 * ProgressDialog covers each request, and a RESULT_OK coming back from a started activity is
 * passed on to this activity's caller before it finishes.
 */
package com.brivaza.buyer.ui.activity.login;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import com.brivaza.buyer.R;
import com.brivaza.buyer.api.UserApi;
import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.buyer.util.Validator;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.ui.activity.ActionBarHelper;

import java.util.Timer;

/**
 * 找回/忘记密码通过手机号码重置密码
 * 
 */
public class FindForgetInfoActivity extends BaseActivity implements
		OnClickListener {

	Button sendCodeButton;
	private EditText phoneInput, codeInput;
	private final String accountType = "mobile";
	private String sendType = "mobile";
	private ActionBarHelper topBar;
	Button submitButton;
	UserApi userApi;
	ProgressDialog progressDialog;
	private final String findPasswordType = "findPassword";
	private String sentPhone;// 发送的手机号码
	int elapsed = 0;// 计时器用
	Timer countdownTimer;
	private String phoneHint = "请输入手机号";// 手机号码输入框提示

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK is forwarded; any other result leaves this screen open.
		if (resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_find_info);
		userApi = new UserApi(this);
		topBar = getTopBar();
		topBar.setTitle("");
		codeInput = (EditText) findViewById(R.id.txtVeriCode);
		phoneInput = (EditText) findViewById(R.id.txtPhone);
		sendCodeButton = (Button) findViewById(R.id.btnSend);
		sendCodeButton.setOnClickListener(this);
		submitButton = (Button) findViewById(R.id.forget_find_submit_button);
		submitButton.setOnClickListener(this);

		progressDialog = new ProgressDialog(this);
		progressDialog.setTitle("");
		// sendingHint is declared further down, but as an instance field initializer it is already
		// set when onCreate runs.
		progressDialog.setMessage(sendingHint);
		progressDialog.setCanceledOnTouchOutside(false);
	}

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnSend:// 获取验证码
			String phoneNumber = phoneInput.getText().toString();
			// Checks run in order: empty, then length and first digit. For example, "23456789012"
			// has 11 characters but starts with 2, so it is rejected.
			if (TextUtils.isEmpty(phoneNumber)) {
				ToastUtils.showToast(FindForgetInfoActivity.this, phoneHint);
			} else if (phoneNumber.length() != 11
					|| !phoneNumber.substring(0, 1).equals("1")) {
				ToastUtils.showToast(FindForgetInfoActivity.this, "手机号码格式错误");
			} else {
				sentPhone = phoneNumber;
				progressDialog.show();
				userApi.findPassword(phoneNumber, sendType,
						new FindPasswordUserCallback(this, phoneNumber));
			}
			break;

		case R.id.forget_find_submit_button:// 提交验证码
			// Unlike the send path, this path trims the input before checking it.
			String phoneNumberr = phoneInput.getText().toString().trim();
			if (TextUtils.isEmpty(phoneNumberr)) {
				ToastUtils.showToast(FindForgetInfoActivity.this, phoneHint);
			} else if (phoneNumberr.length() != 11
					|| !phoneNumberr.substring(0, 1).equals("1")) {
				ToastUtils.showToast(FindForgetInfoActivity.this, "手机号码格式错误");
			} else {
				String veriCode = codeInput.getText().toString();
				// The code must be non-empty and pass Validator.endsWithDigits before the request
				// goes out.
				if (TextUtils.isEmpty(veriCode)) {
					ToastUtils.showToast(FindForgetInfoActivity.this,
							"");
				} else if (!Validator.endsWithDigits(veriCode)) {
					ToastUtils.showToast(FindForgetInfoActivity.this,
							"");
				} else {
					String phone = phoneInput.getText().toString().trim();
					progressDialog.setTitle("");
					progressDialog.setMessage("正在为您检验验证码！");
					progressDialog.show();
					// Disabled while the check runs so that repeated taps cannot start parallel
					// requests.
					submitButton.setEnabled(false);
					// This is the same call as the send step, but FindPasswordCodeCallback also
					// carries the entered code.
					userApi.findPassword(phone, sendType,
							new FindPasswordCodeCallback(this, phone, veriCode));
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onDestroy() {
		// Pending UserApi requests are cancelled before the activity is torn down.
		userApi.cancelRequests();
		super.onDestroy();
	}

	/**
	 * 重新获取验证码的倒计时, 由 CountdownTask 每秒发送剩余秒数
	 */
	Handler countdownHandler = new CountdownHandler(this);
	private final String sendingHint = "正在为您获取验证码！";
	int countdownSeconds = 60;
}
