/*
 * Shows the currently bound phone number in masked form and, when confirm is tapped, opens
 * RevisedPhoneBindActivity with the full number. The number travels as an Intent extra under
 * phoneKey: createIntent writes it, and onCreate reads it back.
 */
package com.brivaza.buyer.ui.activity.myinfo.bindset;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.ui.activity.BaseActivity;

/**
 * 修改手机－原手机号码页面
 */
public class ModificationPhoneBind extends BaseActivity implements View.OnClickListener{
	//确认
	private TextView confirmButton;
	//显示原手机号
	private TextView phoneText;
	private String phoneNumber;
	//用与传递 原手机号的key
	public static String phoneKey="phoneKey";

	public static Intent createIntent(Context context,String phone){
		Intent intent=new Intent(context, ModificationPhoneBind.class);
		intent.putExtra(phoneKey, phone);
		return intent;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_mpd_confirm:
			// Passes the stored unmasked number, not the masked text shown on screen.
			this.startActivity(RevisedPhoneBindActivity.createIntent(this, phoneNumber));
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modification_phonebind);
		getTopBar().setTitle("修改手机");
		phoneText=(TextView) findViewById(R.id.activity_mpd_phone);
		confirmButton=(TextView) findViewById(R.id.activity_mpd_confirm);
		confirmButton.setOnClickListener(this);
		Intent intent=getIntent();
		phoneNumber=intent.getStringExtra(phoneKey);
		if(!TextUtils.isEmpty(phoneNumber)){
			// Keeps the first two characters and everything from index 9 on, replacing the seven
			// characters at indexes 2 to 8. For example, "13812345678" becomes "13*******78". The
			// number needs at least nine characters for these substrings to stay in range.
			String maskedPhone=phoneNumber.substring(0, 2)+"*******"+phoneNumber.substring(9, phoneNumber.length());
			phoneText.setText(maskedPhone);
		}

	}

}
