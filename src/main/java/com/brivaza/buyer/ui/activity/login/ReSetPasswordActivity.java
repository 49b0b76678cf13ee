/*
 * Screen for setting a new password once a find-password code is verified. onCreate reads the
 * phone number and user id it was launched with. The submit click checks that both entries are
 * filled, identical and pass Validator.isValidPassword before calling setPassword with
 * PasswordResetResponseHandler. The result defaults to RESULT_CANCELED, and pending requests are
 * cancelled in onDestroy.
 */
package com.brivaza.buyer.ui.activity.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.brivaza.buyer.R;
import com.brivaza.buyer.api.UserApi;
import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.buyer.util.Validator;
import com.brivaza.lib.util.DensityUtil;
import com.brivaza.lib.util.ToastUtils;

public class ReSetPasswordActivity extends BaseActivity implements View.OnClickListener {

	private UserApi accountService;
	private EditText passwordInput, confirmInput;
	Button submitButton;
	private String phoneNumber; // 手机号码
	ProgressDialog progressDialog;
	/**
	 * Stays 0 when the launching intent has no user_id extra.
	 */
	private int userId;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.confirm_password_submit_button:
			// 登录密码
			String passwordString = passwordInput.getText().toString().trim();
			// 确认密码
			String confirmString = confirmInput.getText().toString().trim();

			// The checks run in a fixed order (both filled, identical, valid format), and each
			// failure toasts and returns before any request is sent.
			if (TextUtils.isEmpty(passwordString) || TextUtils.isEmpty(confirmString)) {
				ToastUtils.showToast(this, "");
				return;
			}
			if (TextUtils.isEmpty(confirmString)) {
				ToastUtils.showToast(this, "");
				return;
			}
			if (!passwordString.equals(confirmString)) {
				ToastUtils.showToast(this, "两次输入密码不一致");
				return;
			}
			if (!Validator.isValidPassword(passwordString)) {
				ToastUtils.showToast(this, "密码格式不正确");
				return;
			}
			// The button is disabled while the request runs, so repeated taps can't send several
			// resets.
			progressDialog.show();
			submitButton.setEnabled(false);
			accountService.setPassword(phoneNumber, userId, passwordString, new PasswordResetResponseHandler(this));
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_re_set_password);
		accountService = new UserApi(this);
		getTopBar().setTitle("");

		Intent intent = getIntent();
		// These keys match the extras ResetPasswordCallback puts. Without phone_number, the phone
		// stays null and the user id stays 0.
		if (intent.hasExtra("phone_number")) {
			intent.getStringExtra("phone_number");
			phoneNumber = intent.getStringExtra("phone_number");
			userId = intent.getIntExtra("user_id", 0);
		}

		progressDialog = new ProgressDialog(this);
		progressDialog.setTitle("");
		progressDialog.setMessage("正在为您找回密码，请稍候...");
		progressDialog.setCanceledOnTouchOutside(false);

		passwordInput = (EditText) this.findViewById(R.id.confirm_password_input_edittext);
		confirmInput = (EditText) this.findViewById(R.id.confirm_password_input_again_edittext);
		submitButton = (Button) this.findViewById(R.id.confirm_password_submit_button);
		submitButton.setOnClickListener(this);
		// The caller sees RESULT_CANCELED unless another result is set later.
		setResult(RESULT_CANCELED);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		accountService.cancelRequests();
	}

	@Override
	protected void onResume() {
		// Opens the keyboard on the password field every time the screen resumes.
		DensityUtil.showSoftInput(passwordInput);
		super.onResume();
	}
}
