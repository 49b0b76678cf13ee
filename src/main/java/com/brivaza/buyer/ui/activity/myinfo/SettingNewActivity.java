/*
 * Runs the settings screen, where each row's tap goes through one onClick switch that opens other
 * screens, toggles push on the server, wipes caches, starts an update check or shows the logout
 * dialog. onCreate wires the views, asks the server for the current push status and registers a
 * receiver for update check results, which onDestroy unregisters. Helper classes in this package
 * reach back into package fields such as browserCheckbox, progressDialog, isCheckingUpdate and
 * isInitialState.
 */
package com.brivaza.buyer.ui.activity.myinfo;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.buyer.AccountManager;
import com.brivaza.buyer.AppConfig;
import com.brivaza.buyer.R;
import com.brivaza.buyer.api.PushApi;
import com.brivaza.buyer.model.PushBindInfo;
import com.brivaza.buyer.model.myinfo.VersionUpdate;
import com.brivaza.buyer.receiver.UpgradeBroadcastReceiver;
import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.buyer.ui.activity.myinfo.pwdmanage.PwdManageActivity;
import com.brivaza.buyer.ui.dialog.MessageDialog;
import com.brivaza.lib.util.IntentUtils;
import com.brivaza.lib.util.LogUtils;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.dialog.LoadingDialog;
import com.tencent.tauth.Tencent;

public class SettingNewActivity extends BaseActivity implements View.OnClickListener {
	 AccountManager userManager = null;
	/**意见反馈**/
	private TextView opinionFeedbackView = null;
	/**清除缓存**/
	private TextView clearCacheView = null;
	/**评分**/
	private TextView scoreView = null;
	/**联系**/
	private LinearLayout phoneLayout = null;
	/**退出**/
	Button exitButton = null;
	/**WHAT_PUSH**/
	private final int pushOnValue =1;
	/**
	 * Server codes for push are 1 for on and 2 for off, the same values setPushSwitch and
	 * PushSwitchCallback compare against.
	 */
	private final int pushOffValue =2;
	/**检查最新版本**/
	private LinearLayout checkVersionLayout;
	private TextView versionView = null;
	private TextView currentVersionView = null;
	private MessageDialog loadingDialog;
	private String userId = "";
	/**推送**/
	private PushApi pushService;
	/**
	 * Its selected state stands for push on; PushStatusCallback enables or disables it depending
	 * on whether the status loaded.
	 */
	View browserCheckbox;
	private BroadcastReceiver upgradeReceiver;

	/**弹出框**/
	LoadingDialog progressDialog;
	/**
	 * True while an update check broadcast is pending, so repeated taps send no second one;
	 * resetUpdateCheck or a cancelled update dialog clears it.
	 */
	boolean isCheckingUpdate;


	/**
	 * Set false on the first switch tap; PushSwitchCallback reads it to decide whether to show its
	 * state toast.
	 */
	Boolean isInitialState = true;//记录是否为第一次初始化，是的话不显示toast

	private PushBindInfo pushBindInfo;
	//qq第三方登录
	Tencent qqAuth;

	/**
	 * 设置推送状态
	 * @param pushState
	 */
	 void setPushSwitch(int pushState) {
		// Code 2 clears the selection and any other value sets it, so 1 shows on, and an
		// unexpected 0 would also show on.
		if(pushState == 2){
			browserCheckbox.setSelected(false);
		}else {
			browserCheckbox.setSelected(true);
		}
		LogUtils.debug("setting", "setPushSwitch:" + pushState);
	}

	/**
	 * 弹出新版本提示框
	 */
	static void showUpdateDialog(SettingNewActivity activity, VersionUpdate update) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("检测到新版本");
		builder.setMessage("是否下载更新?");
		builder.setNegativeButton("下次再说", new UpdateLaterClickListener(activity))
				.setPositiveButton("更新", new UpdateConfirmClickListener(activity, update))
				.setOnCancelListener(new UpdateCancelListener(activity));
		AlertDialog alertDialog = builder.create();
		// With outside touches off, the dialog closes only by a button or back, and each of these
		// cancels it, reaching UpdateCancelListener to clear isCheckingUpdate.
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.show();
	}

	static void resetUpdateCheck(SettingNewActivity activity) {
		// Clears the pending-check flag so the next version tap broadcasts a new check.
		activity.isCheckingUpdate = false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.setting_brower_checkbox:
				progressDialog.setMessage("请稍候...");
				progressDialog.show();
				// Marking the state as user-driven before the request lets PushSwitchCallback show
				// its toast for this reply and later ones.
				isInitialState = false;
				// The new state is the opposite of what is shown now. PushSwitchCallback sets the
				// view again from the same value once the server has it.
				boolean isActivite = !browserCheckbox.isSelected();
				// The switch flips at once, before the server replies.
				browserCheckbox.setSelected(isActivite);
				// Example: the switch shows off, so isActivite is true and code 1 goes both to the
				// server and to the callback.
				pushService.setPushSwitch(userId, isActivite ? pushOnValue : pushOffValue, new PushSwitchCallback(this, isActivite ? pushOnValue : pushOffValue));
			break;
			case R.id.setting_about:
				startActivity(new Intent(this, AboutUsActivity.class));
				break;
			case R.id.setting_score:
				Intent intent = IntentUtils.getMarketIntent( getPackageName() );//自己的app包名
				intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
				// resolveActivity returns null when no installed app can handle the market intent,
				// so startActivity is skipped instead of throwing ActivityNotFoundException.
				if( intent.resolveActivity(getPackageManager())!=null ){
					startActivity( intent );
				}else{
					showToast("请先安装应用市场");
				}
				break;
			case R.id.opinion_feedback:
				startActivity(new Intent(this, ForumActivity.class));
				break;
			case R.id.checknewversition:
				// The dialog shows on every tap, but a new check is broadcast only when none is
				// pending.
				progressDialog.show();
				if(!isCheckingUpdate) {
					isCheckingUpdate = true;
					UpgradeBroadcastReceiver.sendUpgradeCheck(SettingNewActivity.this);
				}
				break;
			case R.id.clearcache:
				// A new task is made per tap because an AsyncTask instance can run only once.
				ClearCacheTask retask = new ClearCacheTask(this);
				retask.execute();
				break;
			case R.id.setting_phonenumber_layout:
				Intent intent1 = IntentUtils.getCallIntent(this, "4000000000");
				if (intent1 == null) {
					ToastUtils.showToast(SettingNewActivity.this, getString(R.string.general_cannot_phone_call_tip));
				} else {
					startActivity(intent1);
				}
				break;
			case R.id.setting_exit:
				// A fresh dialog per tap holds the close and logout buttons, and each listener
				// gets this dialog so it can cancel it.
				final Dialog dialog = new Dialog(SettingNewActivity.this, R.style.setting_exit_dialog);
				View view = LayoutInflater.from(SettingNewActivity.this).inflate(R.layout.myinfo_setting_exit, null);
				dialog.setContentView(view);
				view.findViewById(R.id.setting_close).setOnClickListener(new ExitDialogCloseListener(this, dialog));
				view.findViewById(R.id.login_exit).setOnClickListener(new LogoutClickListener(this, dialog));
				dialog.show();
				break;
			case R.id.password_manage:
				startActivity(new Intent(this, PwdManageActivity.class));
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myinfo_new_setting);
		qqAuth = Tencent.createInstance(getResources().getString(R.string.qq_app_id), this);
		getTopBar().setTitle(getString(R.string.setting_title));
		userManager = AccountManager.getInstance();
		pushService = new PushApi(this);
		findViewById(R.id.password_manage).setOnClickListener(this);
		opinionFeedbackView = (TextView) findViewById( R.id.opinion_feedback );
		opinionFeedbackView.setOnClickListener(this);
		clearCacheView = (TextView) findViewById( R.id.clearcache );
		clearCacheView.setOnClickListener(this);
		scoreView = (TextView) findViewById( R.id.setting_score );
		scoreView.setOnClickListener( this );
		pushBindInfo =  AccountManager.getInstance().getBindInfo();
		if(pushBindInfo !=null) {
			userId = pushBindInfo.getUserId();
		}
		checkVersionLayout = (LinearLayout) findViewById(R.id.checknewversition);
		checkVersionLayout.setOnClickListener(this);

		versionView = (TextView) findViewById(R.id.tv_version);
		phoneLayout = (LinearLayout) findViewById(R.id.setting_phonenumber_layout);
		phoneLayout.setOnClickListener(this);

		// Assigned before the push status request below, whose callback enables this view and sets
		// its state.
		browserCheckbox = findViewById(R.id.setting_brower_checkbox);
		browserCheckbox.setOnClickListener(this);

		//版本
		currentVersionView = (TextView) findViewById(R.id.banben);
		currentVersionView.setText("当前版本   V"+ AppConfig.versionName);

		findViewById( R.id.setting_about ).setOnClickListener( this );

		// The exit button is found and shown only when logged in; otherwise exitButton stays null
		// and the exit dialog cannot be opened.
		if( userManager.isLoggedIn() ){
			exitButton = (Button) findViewById( R.id.setting_exit );
			exitButton.setVisibility( View.VISIBLE );
			exitButton.setOnClickListener( this );
		}

		pushService.getPushStatus(userId,new PushStatusCallback(this));
		versionView.setText("示例商城  V" + AppConfig.versionName );
		loadingDialog = new MessageDialog(this);
		loadingDialog.setContentText("清除中，请稍等...");
		progressDialog = new LoadingDialog(this);
		progressDialog.setMessage("请稍等");
		upgradeReceiver = new SettingNewUpgradeReceiver(this);

		IntentFilter filter = new IntentFilter();
		filter.setPriority( 9 );
		filter.addAction("com.brivaza.buyer.receiver.action.app.upgrade.check.new");
		filter.addAction("com.brivaza.buyer.receiver.action.app.upgrade.check.newest");
		filter.addAction("com.brivaza.buyer.receiver.action.app.upgrade.check.fail");
		// Registered here and unregistered in onDestroy, so update results reach this screen only
		// while it exists.
		registerReceiver(upgradeReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering pairs with the registration in onCreate, and pending push requests are
		// cancelled together with the screen.
		unregisterReceiver(upgradeReceiver);
		pushService.cancelRequests();
	}
}
