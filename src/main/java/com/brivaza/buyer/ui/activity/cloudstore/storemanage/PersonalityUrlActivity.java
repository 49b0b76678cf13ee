/*
 * Lets a merchant set a personal domain for the store. The confirm button sends the trimmed text
 * of urlInput through cloudStoreRequest with a PersonalityUrlCallback, with a loading dialog shown
 * while the request runs.
 */
package com.brivaza.buyer.ui.activity.cloudstore.storemanage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.api.BalanceRequestManager;
import com.brivaza.buyer.model.cloudstore.customer_manager.storemanage.set.PersonalityUrlUp;
import com.brivaza.buyer.ui.activity.cloudstore.CloudBaseActivity;
import com.brivaza.sellerbuyer.dialog.LoadingDialog;

/**
 * 商家  个性域名设置页
 *
 */
public class PersonalityUrlActivity extends CloudBaseActivity implements View.OnClickListener {
	Context context;
	LoadingDialog loadingDialog;//加载框
	private EditText urlInput;
	private TextView confirmButton;
	
	
	PersonalityUrlUp urlUpload = new PersonalityUrlUp();
	private BalanceRequestManager cloudStoreRequest;
	/**
	 * Builds the plain intent that opens this screen; no extras are needed.
	 */
	public static Intent getStartIntent(Context context){
		Intent intent = new Intent(context, PersonalityUrlActivity.class);
		return intent;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personality_url);
	    context = this;
	    cloudStoreRequest = new BalanceRequestManager(context);
	    setTopTitle("个性网址设置");
	    loadingDialog = LoadingDialog.newDialog(context, null,getString(R.string.general_wait));
	    urlInput = (EditText)findViewById(R.id.input_url);
	    confirmButton = (TextView)findViewById(R.id.activity_personality_url_comfrim);
	    confirmButton.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		// The domain is stored on urlUpload before validation, so even a rejected value replaces
		// the previous one. Input is trimmed, so "  shop  " is sent as "shop" and input made only
		// of spaces is rejected.
		urlUpload.setDomain(urlInput.getText().toString().trim());
        if(TextUtils.isEmpty(urlInput.getText().toString().trim())){
        	showToast("个性域名不能为空");
        	return;
        }
		loadingDialog.show();
		// Only confirmButton has this listener, so no view-id check is needed. The dialog shown
		// above stays visible after this call returns.
		cloudStoreRequest.setPersonalityUrl(urlUpload, new PersonalityUrlCallback(this));
	}
	
}
