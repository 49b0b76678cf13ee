/*
 * Changes the bound phone number in two steps: first request an SMS code for the new number, then
 * submit the old number, the new number and the code. The old number received through the Intent
 * is checked against the typed one before a code is requested. Each clear button sits beside its
 * input field; all are hidden when a button is tapped, and onTouch shows one only when the touched
 * field has text and the earlier fields are valid. Results of both requests come back through
 * callback objects that are given this activity.
 */
package com.brivaza.buyer.ui.activity.myinfo.bindset;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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
import com.brivaza.buyer.ui.dialog.MessageDialog;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.dialog.LoadingDialog;

import java.util.Timer;

public class RevisedPhoneBindActivity extends BaseActivity implements
		View.OnClickListener, View.OnTouchListener {
	/**
	 * 原手机号输入框
	 */
	private EditText oldPhoneEdit;
	/**
	 * 新手机号输入框
	 */
	private EditText newPhoneEdit;
	/**
	 * 短信验证码输入框
	 */
	private EditText codeEdit;
	/**
	 * 获取短信验证码
	 */
	TextView getCodeView;
	/**
	 * 确定
	 */
	private TextView confirmView;
	/**
	 * 提示信息Dialog
	 */
	MessageDialog messageDialog;
	// 倒数时间
	int countdown = 60;

	Timer timer;
	/**
	 * 手机验证码的api
	 */
	UserApi apiClient;
	/**
	 * 等待进度条的Dialog
	 */
	LoadingDialog progressDialog;
	/**
	 * 原手机号码清除按钮
	 */
	ImageView phoneClearView;
	/**
	 * 新手机号码清除按钮
	 */
	ImageView newPhoneClearView;
	/**
	 * 验证码清除按钮
	 */
	ImageView codeClearView;
	/**
	 * 原手机号
	 */
	private String oldPhone;

	/**
	 * Uses ModificationPhoneBind.phoneKey so that both screens read and write the extra under the
	 * same key; onCreate stores it in oldPhone.
	 */
	public static Intent createIntent(Context context, String phone) {
		Intent intent = new Intent(context, RevisedPhoneBindActivity.class);
		intent.putExtra(ModificationPhoneBind.phoneKey, phone);
		return intent;
	}


	// 倒数60秒的方法
	@SuppressLint("HandlerLeak")
	Handler handler = new CountdownHandler(this);



	@Override
	public void onClick(View v) {
		// All three fields are read and trimmed before the switch, so every branch compares values
		// without surrounding spaces.
		final String phone = oldPhoneEdit.getText().toString().trim();
		final String newPhone = newPhoneEdit.getText().toString().trim();
		final String code = codeEdit.getText().toString().trim();
		switch (v.getId()) {
		case R.id.activity_revised_phonebind_delectePhone:
			oldPhoneEdit.setText("");
			break;
		case R.id.activity_revised_phonebind_delecteNewPhone:
			newPhoneEdit.setText("");
			break;
		case R.id.activity_revised_phonebind_delecteCode:
			codeEdit.setText("");
			break;

		case R.id.activity_revised_getCode:
			// Hides every clear button before validating, so none stays visible after a button
			// press.
			phoneClearView.setVisibility(View.GONE);
			newPhoneClearView.setVisibility(View.GONE);
			codeClearView.setVisibility(View.GONE);

			if (!TextUtils.isEmpty(newPhone) && !TextUtils.isEmpty(phone)) {
				if (InputValidator.isPhoneNumber(phone) && InputValidator.isPhoneNumber(newPhone)) {

					// The typed old number must match the Intent's number exactly; if no number
					// was passed, oldPhone is null and this check always fails.
					if (!phone.equals(oldPhone)) {
						ToastUtils.showToast(this, "你输入的手机号码与原手机号码不符，请更正！");
						break;
					}
					progressDialog.show();

					// Disabling the button stops further taps from sending another code request.
					getCodeView.setEnabled(false);

					// The code is requested for the new number, with "boundMobile" as the purpose
					// string sent to the server.
					apiClient.createCaptcha(newPhone, "boundMobile",
							new GetCodeCallback(RevisedPhoneBindActivity.this,newPhone));
				} else {
					ToastUtils.showToast(this, "你输入的手机号码有误，请更正！");
				}
			} else {
				ToastUtils.showToast(this, "请输入手机号");
			}

			break;

		case R.id.activity_revised_confirm:

			phoneClearView.setVisibility(View.GONE);
			newPhoneClearView.setVisibility(View.GONE);
			codeClearView.setVisibility(View.GONE);

			if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(newPhone)) {
				if (InputValidator.isPhoneNumber(phone) && InputValidator.isPhoneNumber(newPhone)) {

					// 检查验证码是否为空或验证码格式是否正确
					if (TextUtils.isEmpty(code)) {
						// The code is checked for emptiness first and for format second, so an
						// empty field gets the more specific prompt.
						ToastUtils.showToast(this, "请输入验证码");
					} else if (!InputValidator.isVerifyCode(code)) {
						ToastUtils.showToast(this, "验证码格式不正确");
					} else {

						// Submits the change in "edit" mode with the old number, the new number
						// and the code; ConfirmCallback handles the reply.
						apiClient.bindPhone("edit", phone, newPhone, code,
								new ConfirmCallback(RevisedPhoneBindActivity.this));
					}
				} else {
					ToastUtils.showToast(this, "你输入的手机号码有误，请更正！");
				}
			} else {
				ToastUtils.showToast(this, "请输入手机号");
			}

			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_revised_phonebind);
		// Must be created before the listeners are registered, because onClick uses apiClient and
		// progressDialog.
		apiClient = new UserApi(this);
		Intent intent = getIntent();
		// Keeps the number the previous screen passed in; the get-code branch of onClick compares
		// against it.
		oldPhone = intent.getStringExtra(ModificationPhoneBind.phoneKey);
		getTopBar().setTitle("手机绑定");
		progressDialog = new LoadingDialog(this);
		messageDialog = new MessageDialog(this);
		progressDialog.setMessage("请稍等...");
		// 自定控件
		oldPhoneEdit = (EditText) findViewById(R.id.activity_revised_phoneNum);
		newPhoneEdit = (EditText) findViewById(R.id.activity_new_phoneNum);
		codeEdit = (EditText) findViewById(R.id.activity_revised_codeNumber);
		getCodeView = (TextView) findViewById(R.id.activity_revised_getCode);
		confirmView = (TextView) findViewById(R.id.activity_revised_confirm);

		phoneClearView = (ImageView) findViewById(R.id.activity_revised_phonebind_delectePhone);
		newPhoneClearView = (ImageView) findViewById(R.id.activity_revised_phonebind_delecteNewPhone);
		codeClearView = (ImageView) findViewById(R.id.activity_revised_phonebind_delecteCode);
		// 注册按钮单击事件监听
		getCodeView.setOnClickListener(this);
		confirmView.setOnClickListener(this);
		// 注册编辑框获得焦点时监听
		oldPhoneEdit.setOnTouchListener(this);
		newPhoneEdit.setOnTouchListener(this);
		codeEdit.setOnTouchListener(this);
		// 注册清除按钮单击事件监听
		phoneClearView.setOnClickListener(this);
		newPhoneClearView.setOnClickListener(this);
		codeClearView.setOnClickListener(this);
		// 注册编辑框变化监听
		oldPhoneEdit.addTextChangedListener(new PhoneTextWatcher(this));
		newPhoneEdit.addTextChangedListener(new NewPhoneTextWatcher(this));
		codeEdit.addTextChangedListener(new CodeTextWatcher(this));

	}

	/**
	 * 多个编辑框焦点事件监听
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		final String phone = oldPhoneEdit.getText().toString().trim();
		final String newPhone = newPhoneEdit.getText().toString().trim();
		final String code = codeEdit.getText().toString().trim();

		switch (v.getId()) {
		case R.id.activity_revised_phoneNum:
			// 原手机号
			newPhoneClearView.setVisibility(View.GONE);
			codeClearView.setVisibility(View.GONE);
			// 检查编辑框是否为空
			if (!TextUtils.isEmpty(phone)) {
				phoneClearView.setVisibility(View.VISIBLE);
			}

			break;
		// Touching the new-number field first validates the old number. If the old number is empty
		// or invalid, a toast is shown and the new field's clear button stays hidden.
		case R.id.activity_new_phoneNum:
			// 检查原手机号是否为空
			phoneClearView.setVisibility(View.GONE);
			codeClearView.setVisibility(View.GONE);

			if (TextUtils.isEmpty(phone)) {
				ToastUtils.showToast(this, "请输入手机号码");
				break;
			} else if (!InputValidator.isPhoneNumber(phone)) {
				ToastUtils.showToast(this, "你输入的手机号码有误，请更正！");
				break;
			}

			// 检查编辑框是否为空
			if (!TextUtils.isEmpty(newPhone)) {
				newPhoneClearView.setVisibility(View.VISIBLE);
			}

			break;
		case R.id.activity_revised_codeNumber:
			// 验证码
			phoneClearView.setVisibility(View.GONE);
			newPhoneClearView.setVisibility(View.GONE);
			// The code field's clear button appears only when both numbers are present and valid
			// and the code field has text.
			if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(newPhone)) {
				// 检查手机号是否正确
				if (InputValidator.isPhoneNumber(phone) && InputValidator.isPhoneNumber(newPhone)) {

					// 检查编辑框是否为空
					if (!TextUtils.isEmpty(code)) {
						codeClearView.setVisibility(View.VISIBLE);
					}
				} else {
					ToastUtils.showToast(this, "你输入的手机号码有误，请更正！");
				}
			} else {
				ToastUtils.showToast(this, "请输入手机号码");
			}

			break;
		}

		// Returning false leaves the touch unconsumed, so the EditText still takes focus and
		// places the cursor.
		return false;
	}



}
