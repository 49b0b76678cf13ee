/*
 * Login screen offering account and password login, QQ and WeChat sign-in, a drop-down of up to
 * five recently used accounts, and a switch for the network configuration. onCreate reads the
 * launch extras, restores the remembered username, password and account list from the
 * "temp_user_name" preferences, and wires the buttons to onClick. A password login validates the
 * inputs, sends base64-encoded credentials through UserApi.login and hands the result to
 * LoginCallback. Saved accounts are kept as per-name JSON entries plus a comma-joined list of
 * names. finishWithResult ends the screen with RESULT_OK, optionally restarting MainActivity, and
 * is reached from the back key and from the WeChat login broadcast.
 */
package com.brivaza.buyer.ui.activity.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.brivaza.buyer.AccountManager;
import com.brivaza.buyer.R;
import com.brivaza.buyer.api.OnlineConfig;
import com.brivaza.buyer.api.UserApi;
import com.brivaza.buyer.model.PushBindInfo;
import com.brivaza.buyer.model.login.LocalAccount;
import com.brivaza.buyer.receiver.MainBroadcastReceiver;
import com.brivaza.buyer.receiver.PushBindHandler;
import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.buyer.ui.activity.MainActivity;
import com.brivaza.buyer.ui.activity.message.SocketServiceClient;
import com.brivaza.buyer.ui.adapter.AccountItemListener;
import com.brivaza.buyer.ui.adapter.PopupAccountAdapter;
import com.brivaza.buyer.ui.dialog.MessageDialog;
import com.brivaza.buyer.ui.dialog.NetConfigDialog;
import com.brivaza.buyer.ui.dialog.ItemSelectListener;
import com.brivaza.buyer.ui.dialog.NetConfigItem;
import com.brivaza.buyer.util.Validator;
import com.brivaza.lib.util.LogUtils;
import com.brivaza.lib.util.StringUtils;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.net.RequestBuilder;
import com.brivaza.sellerbuyer.ui.activity.ActionBarHelper;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录界面
 * 
 */
public class LoginActivity extends BaseActivity implements OnClickListener,
		PushBindHandler {

	/**
	 * 账号设置（切换用户名）按钮
	 */
	private ImageView accountSelectButton;
	
	/**
	 * Passed to createWXAPI and registerApp in onCreate.
	 */
	public static String wxAppId = "";
	
	/**
	 * The broadcast action that pushBindReceiver is registered for in onCreate; its onReceive
	 * compares against the same literal.
	 */
	public static String wxLoginAction="com.brivaza.buyser.wxlogin";
	
	private IWXAPI wxApi;
	
	/**
	 * Package-private, like several fields below, so they are reachable from other classes in this
	 * package.
	 */
	EditText usernameInput, passwordInput;
	CheckBox rememberCheckBox;
	
	/**
	 * Set once in onCreate from isWXAppInstalled; when false, the WeChat button only shows a
	 * toast.
	 */
	private boolean wxSupported;
	
	Button loginButton, netConfigButton;

	private ImageView clearTextButton;
	private Tencent qqApi;
	private String qqAppId = ""; // qq平台的app_id
	private ImageView qqLoginButton;
	private ImageView weixinLoginButton;

	/**
	 * Shown before a password or token login request; LoginCancelListener handles its
	 * cancellation.
	 */
	MessageDialog loadingDialog;
	UserApi userApi;
	/**
	 * 账户名称列表，每个名称对应preferences中的账户信息
	 */
	ArrayList<String> accountNames;
	/**
	 * preferences中保存账户名称列表的key
	 */
	private final String accountNamesKey = "local_account_name_set";
	/**
	 * 点击“切换用户”时弹出下拉列表，此处为该下拉列表的内容视图(布局)
	 */
	private View popupView;
	/**
	 * 显示用户账号信息的下拉菜单，此处为弹出该下拉菜单的宿主
	 */
	private PopupWindow accountPopup;
	PopupAccountAdapter accountAdapter;
	/**
	 * Holds the request returned by the latest userApi.login call.
	 */
	RequestBuilder<?> loginRequest;
	/**
	 * 是否启动MainActivity
	 */
	private boolean restartMain = false;
	/**
	 * 启动时接收的参数 用来区分从那个地方跳转过来的
	 */
	private String requestFrom;

	/**
	 * Set, together with requestFrom, only when the launch intent carries login_request_from and
	 * not flag_restart_main.
	 */
	private boolean fromOtherPage = false;
	private LinearLayout topRightView;

	/**
	 * 用于存储最近登录成功的用户信息<br>
	 * 存储用户信息的key值为用户名称,value为账户信息的json
	 */
	static SharedPreferences preferences;
	/**
	 * True when the launch intent carries neither flag_restart_main nor login_request_from.
	 */
	private boolean startedDirectly;

	Gson gson;
	AccountManager session;
	private ActionBarHelper topBar;
	SocketServiceClient messageService;
	/**
	 * accessToken的key
	 */
	private final String accessTokenKey = "access_token";
	/**
	 * Cleared by markFirstShown or by the first call to RememberCheckListener, which skips saving
	 * on that call.
	 */
	boolean firstShow = true;

	/**
	 * 读取保存的账户信息，没有时返回null
	 */
	LocalAccount getLocalAccount(String userName) {
		// The "" default for a missing key has length 0, so absent entries yield null without a
		// Gson parse.
		String json = preferences.getString(userName, "");
		return json.length() > 1 ? gson.fromJson(json, LocalAccount.class) : null;
	}

	/**
	 * If nobody is logged in and the screen was launched with flag_restart_main, MainActivity is
	 * first started with CLEAR_TOP and the action_main_restart extra. In every case RESULT_OK is
	 * set and the activity finishes.
	 */
	final void finishWithResult() {

		if (!session.isLoggedIn()) {
			if (restartMain) {
				Intent intent = new Intent(LoginActivity.this,
						MainActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("action_main_restart", 8888);
				startActivity(intent);
				finish();
			}
		}
		setResult(RESULT_OK);
		finish();
	}

	/**
	 * Joins names with commas and no trailing separator, so [a, b, c] gives "a,b,c" and an empty
	 * list gives ""; onCreate splits this back on commas.
	 */
	private static String joinAccountNames(ArrayList<String> strings) {
		StringBuffer sb = new StringBuffer();
		Iterator<String> iterator = strings.iterator();
		while (iterator.hasNext()) {
			String string = iterator.next();
			sb.append(string.equals("") ? "" : string);
			if (iterator.hasNext()) {
				sb.append(",");
			}
		}
		return sb.toString();
	}

	/**
	 * Drops the name from the in-memory list, deletes its JSON entry and rewrites the name list in
	 * one synchronous commit.
	 */
	void removeAccount(String accountName) {
		accountNames.remove(accountName);
		Editor editor = preferences.edit();
		editor.remove(accountName);
		editor.putString(accountNamesKey, joinAccountNames(accountNames));
		editor.commit();
	}

	/**
	 * 保存最近登录的用户名，记住密码时同时保存密码
	 */
	static void saveLoginInfo(String userName, String password, boolean remember) {
		if (userName != null && userName.length() > 0) {
			Editor editor = preferences.edit();
			editor.putString("userName", userName);
			if (remember) {
				editor.putString("password", password);
			} else {
				editor.putString("password", "");
			}
			editor.putBoolean("is_remember", remember);
			editor.commit();
		}
	}

	/**
	 * Each show dismisses and discards any existing popup, then builds a new focusable one over
	 * popupView, anchored 10 px below usernameInput.
	 */
	private void showAccountPopup(boolean visible) {
		if (visible) {
			if (accountPopup != null) {
				if (accountPopup.isShowing()) {
					accountPopup.dismiss();
				}
				accountPopup = null;
			}

			accountPopup = new PopupWindow(popupView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);

			// A PopupWindow closes on outside touches only when it has a background, so an empty
			// BitmapDrawable is set.
			accountPopup.setBackgroundDrawable(new BitmapDrawable());
			accountPopup.showAsDropDown(usernameInput, 0, 10);
			accountPopup.setFocusable(true);
			accountPopup.setOutsideTouchable(true);
			accountPopup.update();
		} else {
			// Hiding does nothing when no popup has been created yet.
			if (accountPopup != null) {
				accountPopup.dismiss();
				accountPopup.setFocusable(false);
			}
		}

	}

	void hideAccountPopup() {
		showAccountPopup(false);
	}

	void markFirstShown() {
		firstShow = false;
	}

	/**
	 * Offers every name in OnlineConfig.names, colors the active one opaque red, and hands the
	 * selection to AreaItemListener.
	 */
	private void showNetConfigDialog() {
		String current = OnlineConfig.getCurrentConfig(this);
		ArrayList<NetConfigItem> array = new ArrayList<NetConfigItem>();
		for (String item : OnlineConfig.names) {
			NetConfigItem itemobj = new NetConfigItem(item);
			if (current.equals(item)) {
				itemobj.color = 0xFFFF0000;
			}
			array.add(itemobj);
		}
		new NetConfigDialog(this).setItems(array).setItemSelectListener(
				new AreaItemListener(this, array)).show();
	}
	class AreaItemListener implements ItemSelectListener {
		final ArrayList<NetConfigItem> items;
		final LoginActivity activity;
		AreaItemListener(LoginActivity activity, ArrayList<NetConfigItem> items) {
			this.activity = activity;
			this.items = items;
		}
		public void onItemSelected(int i) {
			String name = items.get(i).getText();
			// Choosing the active config changes nothing; otherwise the choice is saved and shown
			// on netConfigButton.
			if (name.equals(OnlineConfig.getCurrentConfig(activity))) return;
			OnlineConfig.setOnlineConfig(activity, name);
			LoginActivity.this.netConfigButton.setText(name);
		}
	}

	@Override
	public void onPushBound(PushBindInfo result) {
		// Only a zero error code is forwarded as a push-bind broadcast, and failures are dropped.
		if (result.getErrorCode() == 0) {
			MainBroadcastReceiver.sendPushBind(LoginActivity.this, result);
		}
	}
	
	/**
	 * 将账户信息存入SharedPreferences
	 * 
	 * @param userName 用户名称
	 * @param password 密码
	 */
	protected final void saveAccount(String userName, String password) {
		LocalAccount localAccount = new LocalAccount();
		localAccount.setUserName(userName);
		if (rememberCheckBox.isChecked()) {
			localAccount.setPassWord(password);
		} else {
			localAccount.setPassWord("");
		}
		localAccount.setRememberPassWord(rememberCheckBox.isChecked());
		String json = gson.toJson(localAccount);
		if (accountNames.contains(userName)) {
			accountNames.remove(userName);
		}
		accountNames.add(0, userName);
		while (accountNames.size() > 5) {
			String string = accountNames.get(accountNames.size() - 1);
			removeAccount(string);
			accountNames.remove(string);
		}
		Editor editor = preferences.edit();
		editor.putString(userName, json);
		// The name list is rewritten after the trim so that it matches the entries still stored.
		editor.putString(accountNamesKey, joinAccountNames(accountNames));

		editor.commit();
	}

	private ThirdPartyLoginReceiver pushBindReceiver = new ThirdPartyLoginReceiver();

	/**
	 * Registered for wxLoginAction in onCreate and unregistered in onDestroy; that broadcast ends
	 * the screen through finishWithResult.
	 */
	class ThirdPartyLoginReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("com.brivaza.buyser.wxlogin")) {
				finishWithResult();
			}
		}
	}

	protected final void loginWithToken(JSONObject jobj) {
		// Does nothing when the JSON has no access_token; otherwise the token is sent to
		// userApi.qqLogin with LoginSuccessCallback.
		if(jobj.has(accessTokenKey)){
			String token;
			loadingDialog.show();
			try {
				token = (String) jobj.get(accessTokenKey);
				userApi.qqLogin(token, new LoginSuccessCallback(this));
			} catch (JSONException e) {
			}
		}
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogUtils.debug("register", "resultCode:" + resultCode);
		// Results from the forgot-password screen (request 102) never close this screen, while
		// other requests such as registration (101) finish it on RESULT_OK.
		if (requestCode == 102) {
			return;
		}

		if (resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		// finishWithResult sets RESULT_OK before the default back handling runs.
		finishWithResult();
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.login_username_set_button:
			showAccountPopup(true);
			break;
		case R.id.clear_text:
			usernameInput.setText("");
			break;
		case R.id.weixin_login_button:
			// Sends a WeChat auth request with scope snsapi_userinfo; this screen closes only when
			// the wxLoginAction broadcast reaches pushBindReceiver.
			if (this.wxSupported) {
				SendAuth.Req req = new SendAuth.Req();
				req.scope = "snsapi_userinfo";
				req.state = "wechat_sdk_demo_test";
				this.wxApi.sendReq(req);
			} else {
				Toast.makeText(this, "",
						Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.qq_login_button:
			// Without a valid QQ session, a tap starts QQ login with scope "all"; with one, the
			// same tap logs out.
			if (!qqApi.isSessionValid()) {
				QqLoginListener listener = new QqLoginListener(this, this);
				qqApi.login(this, "all", listener);
			} else {
				qqApi.logout();
			}
			break;
		case R.id.login_register_view:
			Intent intent = new Intent(LoginActivity.this, RegisterAcitvity.class);
			// Uses request code 101, and a RESULT_OK reply finishes this screen in
			// onActivityResult.
			startActivityForResult(intent, 101);
			break;
		case R.id.login_logining:
			// Both fields are trimmed, then checked for emptiness and password format in that
			// order; each failure shows a toast and stops.
			String username = usernameInput.getText().toString().trim();
			String password = passwordInput.getText().toString().trim();
			if (TextUtils.isEmpty(username)) {
				ToastUtils.showToast(this, "");
				return;
			}
			if (TextUtils.isEmpty(password)) {
				ToastUtils.showToast(this, "");
				return;
			}
			if (!Validator.isValidPassword(password)) {
				ToastUtils.showToast(this, "密码格式不正确");
				return;
			}
			loadingDialog.show();
			// Disabled so that a second tap cannot send another login while this one is pending.
			loginButton.setEnabled(false);
			
			// Credentials are sent base64-encoded while LoginCallback receives the plain values,
			// and the returned request is kept in loginRequest.
			loginRequest = userApi.login(StringUtils.base64Encode(username), StringUtils.base64Encode(password), new LoginCallback(this, username, password));
			break;
		case R.id.login_forget_password_textview:
			Intent intent1 = new Intent(this,FindForgetInfoActivity.class);
			// Uses request code 102, whose result onActivityResult ignores.
			startActivityForResult(intent1, 102);
			break;
		case R.id.login_netconfig_button:
			showNetConfigDialog();
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		// qq开放平台关联

		qqAppId = this.getResources().getString(R.string.qq_app_id);
		
		userApi = new UserApi(this);
		wxApi = WXAPIFactory.createWXAPI(this, wxAppId, true);
		wxApi.registerApp(wxAppId);
		// 是否支持微信登录
		wxSupported = wxApi.isWXAppInstalled();
		gson = new Gson();
		// 增加QQAPi对象
		qqApi = Tencent.createInstance(qqAppId, this);

		session = AccountManager.getInstance();
		topBar = getTopBar();
		// The static saveLoginInfo reads preferences, so it relies on this assignment having
		// happened.
		preferences = getSharedPreferences("temp_user_name",
				Context.MODE_PRIVATE);

		Intent intent = getIntent();
		if (intent != null) {
			// The extras are checked in order, so flag_restart_main wins when both are present.
			if (intent.hasExtra("flag_restart_main")) {
				restartMain = true;
			} else if (intent.hasExtra("login_request_from")) {
				fromOtherPage = true;
				requestFrom = intent.getStringExtra("login_request_from");
			} else {
				startedDirectly = true;
			}
		}

		loadingDialog = new MessageDialog(this);
		loadingDialog.setTitleText("");
		loadingDialog.setContentText("");
		loadingDialog.setCanceledOnTouchOutside(false);
		
		loadingDialog.setOnCancelListener(new LoginCancelListener(this));
		// Stored names are one comma-joined string, so "a,b" becomes [a, b] and a missing key
		// gives an empty list.
		String ids = preferences.getString(accountNamesKey, "");

		ArrayList<String> localAccountNames = new ArrayList<String>();

		if ((ids != null) && (ids.length() > 0)) {
			String[] split = ids.split(",");
			if (split.length > 0) {
				for (String item : split) {
					localAccountNames.add(item);
				}
			}
		}

		this.accountNames = localAccountNames;
		
		this.topRightView = (LinearLayout) View.inflate(this, R.layout.login_page_top_right_view, null);
		topRightView.setGravity(Gravity.CLIP_VERTICAL);
		
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		  
		usernameInput = (EditText) this.findViewById(R.id.login_input_username);
		passwordInput = (EditText) this.findViewById(R.id.login_input_password);
		loginButton = (Button) findViewById(R.id.login_logining);
		// 切换用户按钮
		accountSelectButton = (ImageView) findViewById(R.id.login_username_set_button);
		rememberCheckBox = (CheckBox) findViewById(R.id.login_remember_password_checkbox);

		topBar.setTitle("");
		topBar.setRightView(topRightView);
		
		clearTextButton = (ImageView) findViewById(R.id.clear_text);
		clearTextButton.setOnClickListener(this);

		String userStr = preferences.getString("userName", "");
		// Prefills the last username written by saveLoginInfo.
		if (userStr.length() > 0) {
			usernameInput.setText(userStr);
		}

		// The password is restored only when a remember choice has been stored and that choice was
		// true.
		if (preferences.contains("is_remember")) {
			boolean is = preferences.getBoolean("is_remember", false);
			rememberCheckBox.setChecked(is);
			if (rememberCheckBox.isChecked()) {
				passwordInput.setText(preferences.getString("password", ""));
			} else {
				passwordInput.setText("");
			}
		}

		qqLoginButton = (ImageView) findViewById(R.id.qq_login_button);
		qqLoginButton.setOnClickListener(this);
		weixinLoginButton = (ImageView) findViewById(R.id.weixin_login_button);
		weixinLoginButton.setOnClickListener(this);
		this.popupView = this.getLayoutInflater().inflate(R.layout.popupwindow_select_account, null);
		ListView optionsList = (ListView) popupView.findViewById(R.id.layout_options_list);
		// The switch-account button appears only when saved names exist. The adapter gets a
		// shallow copy, so later edits to accountNames do not change its list.
		if ((accountNames != null) && (accountNames.size() > 0)) {
			accountSelectButton.setVisibility(View.VISIBLE);
			accountSelectButton.setOnClickListener(this);

			@SuppressWarnings("unchecked")
			ArrayList<String> clone = (ArrayList<String>) accountNames.clone();
			this.accountAdapter = new PopupAccountAdapter(this, clone);
			accountAdapter.setListener(this.accountSelectListener);
			optionsList.setAdapter(accountAdapter);
		} else {
			accountSelectButton.setVisibility(View.GONE);
		}
		netConfigButton = (Button) findViewById(R.id.login_netconfig_button);
		netConfigButton.setText("" + OnlineConfig.getCurrentConfig(this));
		
		int[] x = {3, 5, 6, 4};
		int[] y = {1, 0, 0, 2};
		findViewById(R.id.login_cheats_layout).setOnTouchListener(new EasterEggTouchListener(this, x, y));
		
		loginButton.setOnClickListener(this);
		netConfigButton.setOnClickListener(this);
		
		topRightView.setOnClickListener(this);
		findViewById(R.id.login_forget_password_textview).setOnClickListener(this);
		
		// Attached after the checkbox was set from preferences, so that setChecked call does not
		// reach the listener.
		rememberCheckBox.setOnCheckedChangeListener(rememberCheckListener);
		// Matched by unregisterReceiver in onDestroy.
		registerReceiver(pushBindReceiver, new IntentFilter(wxLoginAction));
		messageService = new SocketServiceClient(this);
	}
	/**
	 * From the second call on, stores the new state in rememberEnabled and in the is_remember
	 * preference.
	 */
	class RememberCheckListener implements OnCheckedChangeListener{
		final LoginActivity activity;
		RememberCheckListener(LoginActivity a) {
			this.activity = a;
		}
		@Override
		public void onCheckedChanged(CompoundButton ch, boolean isChecked) {
			if (!activity.firstShow) {
				activity.rememberEnabled = ch.isChecked();
				Editor editor = preferences.edit();
				editor.putBoolean("is_remember", ch.isChecked());
				editor.commit();
			} else {
				activity.firstShow = false;
			}
		}
	}
	
	private OnCheckedChangeListener rememberCheckListener = new RememberCheckListener(this);
	
	boolean rememberEnabled = true;
	
	/**
	 * 账号选择监听器
	 */
	private AccountItemListener accountSelectListener = new LoginAccountListener(this);
	@Override
	protected void onDestroy() {
		// Cancels pending requests, unbinds the socket client and unregisters the receiver that
		// onCreate registered.
		userApi.cancelRequests();
		messageService.unbind();
		unregisterReceiver(pushBindReceiver);
		super.onDestroy();
	}
	
	long lastTime = 0;
	@Override
	protected void onResume() {
		super.onResume();
	}
}
