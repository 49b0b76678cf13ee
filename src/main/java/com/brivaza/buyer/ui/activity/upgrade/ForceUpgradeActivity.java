/*
 * Blocks use of the app until it is upgraded. onCreate shows a prompt that can't be dismissed and
 * offers only exit or update. Update calls downloadApk, which saves the APK to external storage
 * while a DownloadTask reports to DownloadCallback, and success opens the installer. Each exit
 * route, including the one after install, goes through exitToMain. exitToMain cancels the stored
 * task and returns to MainActivity.
 */
package com.brivaza.buyer.ui.activity.upgrade;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Toast;

import com.brivaza.buyer.model.myinfo.VersionUpdate;
import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.buyer.ui.activity.MainActivity;
import com.brivaza.lib.util.IntentUtils;
import com.brivaza.lib.util.LogUtils;
import com.brivaza.sellerbuyer.net.DownloadListener;
import com.brivaza.sellerbuyer.net.DownloadTask;

import java.io.File;

/**
 * 强制升级界面
 */
public class ForceUpgradeActivity extends BaseActivity {

    /**
     * Read from the "upgrade_info" extra in onCreate; the update and retry listeners take the
     * download path from here.
     */
    VersionUpdate upgradeInfo;
    /**
     * Kept so exitToMain can stop it; each downloadApk call replaces it with a new task.
     */
    private DownloadTask downloadTask;

    /**
     * 退出到MainActivity
     */
    public final void exitToMain() {
    	// The task is null until a download starts, and a task that is already cancelled is not
    	// cancelled again.
    	if (downloadTask != null && !downloadTask.isCancelled()) {
			downloadTask.cancel(true);
		}
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP reuses a MainActivity already in the task and removes the activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("action_system_exit", 9999);
        startActivity(intent);
        finish();
    }

    /**
     * 安装应用
     */
    public final void installApk(File file) {
        Intent intent = IntentUtils.getInstallIntent(file);
        startActivity(intent);
        // The activity leaves right after starting the installer, so this screen is finished
        // behind it.
        exitToMain();
    }

    /**
     * 下载新版本的apk
     */
    public final void downloadApk(String path) {
        // When external storage is not mounted, a long toast is the only result and no task is
        // created.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Uri uri = Uri.parse(path);
            // The last path segment becomes the file name: a path ending in /files/buyer.apk is
            // saved as buyer.apk at the storage root.
            String filename = uri.getLastPathSegment();
            final String apkPath = Environment.getExternalStorageDirectory().getPath();
            File file = new File(apkPath, filename);
            LogUtils.debug("ForceUpgradeActivity", file.toString());
            // 进度对话框
            ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setMax(100);
            progressDialog.setTitle("新版本下载中");
            // Back and outside touches can't close it, so the exit button is the only way out
            // while downloading.
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "退出", new ProgressExitListener(this));
            progressDialog.show();
            // 下载信息回调
            DownloadListener downloadCallback = new DownloadCallback(this, progressDialog, file);
            // 下载任务
            downloadTask = new DownloadTask(path, file, downloadCallback);
            // The dialog and file go to the callback before execute, so progress can reach the
            // dialog as soon as the task reports.
            downloadTask.execute();
        } else {
            Toast.makeText(this, "无法下载文件,请检查存储卡是否正常!", Toast.LENGTH_LONG).show();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopBar().hideActionBar();
        upgradeInfo = (VersionUpdate) getIntent().getSerializableExtra("upgrade_info");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("检测到新版本");
        builder.setMessage("当前使用版本太旧,必须更新到最新版本才能正常使用!");
        builder.setNegativeButton("退出", new ForceExitListener(this))
        .setPositiveButton("更新", new UpdateClickListener(this));
        AlertDialog alert = builder.create();
        alert.setCanceledOnTouchOutside(false);
        alert.setCancelable(false);
        alert.show();
    }

}
