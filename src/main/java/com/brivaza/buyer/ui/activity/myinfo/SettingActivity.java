/*
 * Builds the settings screen. onCreate connects each row to onClick, which opens feedback or
 * about, clears the cache with ClearCacheTask2, opens the app market, dials a support number,
 * starts an update check or shows the exit dialog. The exit row is shown only while logged in. An
 * update check is sent as a broadcast, and SettingUpgradeReceiver, registered in onCreate and
 * unregistered in onDestroy, listens for its three possible replies. checkingUpdate stops a second
 * check while one is running until resetCheckingUpdate clears it, and showUpdateDialog asks
 * whether to download a found version.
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
import com.brivaza.buyer.R;
import com.brivaza.buyer.model.myinfo.VersionUpdate;
import com.brivaza.buyer.receiver.UpgradeBroadcastReceiver;
import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.buyer.ui.dialog.MessageDialog;
import com.brivaza.lib.util.IntentUtils;
import com.brivaza.lib.util.ToastUtils;

/**
 * 个人中心 - 设置
 *
 */
@Deprecated
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Registered in onCreate and unregistered in onDestroy, so it only receives replies while this
     * screen exists.
     */
    private BroadcastReceiver upgradeReceiver;

    AccountManager appSession = null;

    private TextView feedbackText = null;

    private TextView clearCacheText = null;

    private TextView scoreText = null;

    private TextView checkUpdateText = null;

    private LinearLayout phoneLayout = null;

    Button exitButton = null;

    /**
     * Set when a check is sent and cleared only through resetCheckingUpdate. While it is true,
     * taps on the check item do nothing.
     */
    boolean checkingUpdate = false;

    /**
     * 清理缓存进度条
     */
    private MessageDialog progressDialog;

    /**
     * 提示有新版本，询问是否下载更新
     */
    void showUpdateDialog(VersionUpdate update) {
        // The negative button, the positive button and a back-key cancel each go to their own
        // listener; only the positive one gets the update info.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("检测到新版本");
        builder.setMessage("是否下载更新?");
        builder.setNegativeButton("下次再说", new DialogCancelListener(this))
                .setPositiveButton("更新", new UpgradeConfirmListener(this, update))
                .setOnCancelListener(new UpgradeCancelListener(this));
        AlertDialog dialog = builder.create();
        // Tapping outside does not close the dialog, so it ends only through a button or the back
        // key, which goes to UpgradeCancelListener.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    void resetCheckingUpdate() {
        this.checkingUpdate = false;
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.opinion_feedback:
                this.startActivity(new Intent(this, OpinionActivity.class));
                break;
            case R.id.clearcache:
                // 清理缓存
                new ClearCacheTask2(this).execute();
                break;
            case R.id.setting_score:
                // FLAG_ACTIVITY_NEW_TASK opens the market in its own task.
                Intent marketIntent = IntentUtils.getMarketIntent(this
                        .getPackageName());
                marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // resolveActivity checks that some app can handle the intent before starting it;
                // if none can, a toast asks the user to install a market app.
                if (marketIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(marketIntent);
                } else {
                    showToast("请先安装应用市场");
                }

                break;
            case R.id.checknewversition:
                // A check is sent only if none is running; the flag is set before the broadcast so
                // repeated taps do not start more checks.
                if (!this.checkingUpdate) {
                    this.checkingUpdate = true;
                    UpgradeBroadcastReceiver.sendUpgradeCheck(this);
                }
                break;
            case R.id.setting_phonenumber_layout:
                // A null intent means the device cannot place the call, and a toast is shown
                // instead.
                final Intent intent = IntentUtils.getCallIntent(this, "400100200");
                if (intent == null) {
                    ToastUtils.showToast(this, this.getString(R.string.general_cannot_phone_call_tip));
                } else {
                    this.startActivity(intent);
                }
                break;
            case R.id.setting_about:
                this.startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.setting_exit:
                // The dialog is passed into both listeners so that closing and logging out can
                // each dismiss it.
                final Dialog dialog = new Dialog(this, R.style.setting_exit_dialog);
                final View view = LayoutInflater.from(this).inflate(
                        R.layout.myinfo_setting_exit, null);
                dialog.setContentView(view);
                view.findViewById(R.id.setting_close).setOnClickListener(
                        new DialogDismissListener(this, dialog));
                view.findViewById(R.id.login_exit).setOnClickListener(
                        new LogoutConfirmListener(this, dialog));
                dialog.show();
                break;
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_myinfo_setting);

        this.getTopBar().setTitle(this.getString(R.string.setting_title));

        this.appSession = AccountManager.getInstance();

        this.feedbackText = (TextView) this.findViewById(R.id.opinion_feedback);
        this.feedbackText.setOnClickListener(this);
        this.clearCacheText = (TextView) this.findViewById(R.id.clearcache);
        this.clearCacheText.setOnClickListener(this);
        this.scoreText = (TextView) this.findViewById(R.id.setting_score);
        this.scoreText.setOnClickListener(this);
        this.checkUpdateText = (TextView) this
                .findViewById(R.id.checknewversition);
        this.checkUpdateText.setOnClickListener(this);
        this.phoneLayout = (LinearLayout) this
                .findViewById(R.id.setting_phonenumber_layout);
        this.phoneLayout.setOnClickListener(this);
        this.findViewById(R.id.setting_about).setOnClickListener(this);

        // The exit button is found and shown only when logged in; otherwise exitButton stays null
        // and the row keeps its layout visibility.
        if (this.appSession.isLoggedIn()) {
            this.exitButton = (Button) this.findViewById(R.id.setting_exit);
            this.exitButton.setVisibility(View.VISIBLE);
            this.exitButton.setOnClickListener(this);
        }
        // Prepared once with its text so it is ready when the cache is cleared.
        this.progressDialog = new MessageDialog(this);
        this.progressDialog.setContentText("清除中，请稍等...");

        upgradeReceiver = new SettingUpgradeReceiver(this);
        IntentFilter filter = new IntentFilter();
        // The priority sets this receiver's place among receivers of an ordered broadcast; higher
        // values are called first.
        filter.setPriority(9);
        // The three actions are the new-version, already-newest and failed results of the check
        // sent by sendUpgradeCheck.
        filter.addAction("com.brivaza.buyer.receiver.action.app.upgrade.check.new");
        filter.addAction("com.brivaza.buyer.receiver.action.app.upgrade.check.newest");
        filter.addAction("com.brivaza.buyer.receiver.action.app.upgrade.check.fail");
        registerReceiver(upgradeReceiver, filter);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registerReceiver call in onCreate.
        unregisterReceiver(upgradeReceiver);
    }

}
