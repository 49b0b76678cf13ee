/*
 * Manages the account's phone, QQ and WeChat bindings. onCreate sets up the Tencent and WeChat SDK
 * entry points and registers a receiver for wxLoginAction. It then shows or locks the checkboxes
 * according to the account's login type and loads the current BindSet. A tap on the phone row
 * opens one of three screens, depending on what that BindSet already holds. The QQ and WeChat
 * checkboxes start SDK login or send unbind requests, and the results return through callback
 * objects. The static helpers let those objects continue the binding on this activity.
 */
package com.brivaza.buyer.ui.activity.myinfo.bindset;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.brivaza.buyer.R;
import com.brivaza.buyer.AccountManager;
import com.brivaza.buyer.api.BindSetApi;
import com.brivaza.buyer.model.setting.BindSet;
import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.sellerbuyer.dialog.LoadingDialog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

/**
 * 绑定设置界面
 * */
public class BindSetActivity extends BaseActivity implements View.OnClickListener{
    
    /**
     * Public and static so other classes can use the same app id when talking to the WeChat SDK.
     */
    public static String wxAppId = "YOUR_WECHAT_APP_ID";
    /**
     * Broadcast action for WeChat login results; loginReceiver is registered for it in onCreate
     * and unregistered in onDestroy.
     */
    public static String wxLoginAction = "com.brivaza.buyser.wxlogin";

	View wxCheckBox,qqCheckBox;
	TextView phoneBindText;
    private AccountManager session = AccountManager.getInstance();
    
    /**
     * 0 leaves both checkboxes usable, 1 selects QQ, and any other value selects WeChat; for any
     * non-zero value both checkboxes are disabled.
     */
    private int loginType = 0;
    private String qqAppId = "";
    private final String accessTokenKey = "access_token";

    /**
     * Records the state the user asked for (the opposite of the current selection) when the WeChat
     * checkbox is tapped; it is not read in this class.
     */
    boolean wxChecked;
    private boolean qqChecked;

    private boolean wxInstalled;
    private IWXAPI wxApi;
    
    private Tencent tencentApi;
    BindSetApi bindSetApi;
    
    /**
     * Stays null until the BindSetCallback result is applied, so the phone row depends on that
     * load having finished.
     */
    BindSet bindSet;
    LoadingDialog loadingDialog;

    /**
     * Unlike bindWeixin, this helper does not show the loading dialog before sending the request.
     */
    static void bindQq(BindSetActivity activity, String token) {
        activity.bindSetApi.bindQq(token, new QqBindCallback(activity));
    }

    static void bindWeixin(BindSetActivity activity, String token) {
        activity.loadingDialog.show();
        activity.bindSetApi.bindWeixin(token, new WeixinBindCallback(activity));
    }

    static void unbindWeixin(BindSetActivity activity) {
        activity.bindSetApi.unbindWeixin(new WeixinUnbindCallback(activity));
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bindset);

        bindSetApi = new BindSetApi(this);


        qqAppId = getResources().getString(R.string.qq_app_id);
        // Instance fields are initialised before onCreate runs, so loginReceiver already exists
        // when it is registered here.
        tencentApi = Tencent.createInstance(qqAppId, this);

        registerReceiver(loginReceiver, new IntentFilter(wxLoginAction));

        wxApi = WXAPIFactory.createWXAPI(this, wxAppId, true);
        wxApi.registerApp(wxAppId);
        // Checked once at creation; if WeChat is installed while this screen is open, the value is
        // not refreshed.
        wxInstalled = wxApi.isWXAppInstalled();

        getTopBar().setTitle("绑定设置");
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage("请稍等...");

        findViewById(R.id.activity_bindset_phonebind).setOnClickListener(this);
        phoneBindText = (TextView) findViewById(R.id.activity_bindset_phonebindtextview);
        qqCheckBox = findViewById(R.id.activity_bindset_qqbind_checkbox);
        wxCheckBox = findViewById(R.id.activity_bindset_wxbind_checkbox);
        qqCheckBox.setOnClickListener(this);
        wxCheckBox.setOnClickListener(this);

        loginType = session.getUser().getLogingType();
        
        // A user who signed in through QQ or WeChat cannot change either third-party binding on
        // this screen.
        if(loginType != 0){
        	if(loginType == 1){
                qqCheckBox.setSelected(true);
                wxCheckBox.setSelected(false);
                qqCheckBox.setEnabled(false);
                wxCheckBox.setEnabled(false);
        	}else{
                qqCheckBox.setSelected(false);
                wxCheckBox.setSelected(true);
                qqCheckBox.setEnabled(false);
                wxCheckBox.setEnabled(false);
        	}
        }

        loadingDialog.show();
        // The loading dialog is shown before the request; closing it is left to BindSetCallback.
        bindSetApi.getBindSet(new BindSetCallback(this));
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_bindset_phonebind:
			try {
				// With a bound mobile, the modification screen opens only if a number is stored.
				// Without one, a bound email with a stored address leads to email verification,
				// and with neither, the plain phone-binding screen opens. For example, a bound
				// email with an empty address opens nothing.
				if(bindSet.isBindMobile()){
					String phone = bindSet.getPhoneMob();
					if(!TextUtils.isEmpty(phone)){
						startActivity(ModificationPhoneBind.createIntent(this, phone));
					}
				}else{
					if (bindSet.isBindEmail()) {
						String mailName = bindSet.getEmail();
						if(!TextUtils.isEmpty(mailName)){
							startActivity(BindPhoneEmailActivity.createIntent(this, mailName));
						}
					}else{
						startActivity(new Intent(this, BindPhoneActivity.class));
					}
				}
			} catch (Exception e) {
			}
			break;
            case R.id.activity_bindset_qqbind_checkbox://QQ绑定
                // A selected checkbox means QQ is currently bound, so tapping it sends an unbind
                // request instead of starting a login.
                qqChecked = qqCheckBox.isSelected();
                if(!qqChecked){
                    // A login is started only when no valid QQ session exists; if a session is
                    // already valid, this tap logs it out and nothing is bound.
                    if (!tencentApi.isSessionValid()) {
                        QqLoginListener listener = new QqLoginListener(this, this);
                        tencentApi.login(this, "all", listener);
                    }else{
                        tencentApi.logout();
                    }
                }else{
                    loadingDialog.show();
                    bindSetApi.unbindQq(new QqUnbindCallback(this));
                }
                break;
            case R.id.activity_bindset_wxbind_checkbox://微信绑定
                // Every tap asks WeChat for authorization, whether or not the box is selected. The
                // result comes back through the wxLoginAction broadcast to loginReceiver.
                wxChecked = !wxCheckBox.isSelected();
                if (wxInstalled) {
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_demo_test";
                    wxApi.sendReq(req);//调用微信授权登录
                } else {
                    Toast.makeText(this, "您尚未安装微信，请先安装！",Toast.LENGTH_SHORT).show();
                }
                break;
		}
	}
	
    /**
     * Created with this activity during construction, before onCreate registers it.
     */
    private WxLoginReceiver loginReceiver = new WxLoginReceiver(this);

    @Override
    protected void onDestroy() {
        // The receiver is unregistered before super.onDestroy, matching its registration in
        // onCreate.
        unregisterReceiver(loginReceiver);
        super.onDestroy();
    }


}
