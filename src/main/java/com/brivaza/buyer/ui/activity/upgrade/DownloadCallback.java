/*
 * Receives download events for the new APK and drives the progress dialog from them. Progress sets
 * the dialog's value, and success hands the file to installApk. Failure replaces the progress
 * dialog with an exit-or-retry dialog that can't be dismissed.
 */
package com.brivaza.buyer.ui.activity.upgrade;

import android.app.AlertDialog;
import android.app.ProgressDialog;

import com.brivaza.sellerbuyer.net.DownloadListener;

import java.io.File;

/**
 * 下载回调
 */
final class DownloadCallback implements DownloadListener {

	/**
	 * 缓存{@link ForceUpgradeActivity}的引用
	 */
	final ForceUpgradeActivity activity;
	/**
	 * 下载进度对话框
	 */
	private final ProgressDialog progressDialog;
	/**
	 * 下载文件对象
	 */
	private final File downloadFile;

	/**
	 * 构造一个下载回调
	 * @param progressDialog 下载进度对话框
	 * @param downloadFile 下载文件对象
	 */
	DownloadCallback(ForceUpgradeActivity activity, ProgressDialog progressDialog, File downloadFile) {
	    this.activity = activity;
		this.progressDialog = progressDialog;
		this.downloadFile = downloadFile;
	}

	@Override
	public final void onStart() {

	}

	@Override
	public final void onProgress(int progress) {
		// The value goes straight into the dialog, whose maximum downloadApk sets to 100, so the
		// task must report percentages.
		progressDialog.setProgress(progress);
	}

	@Override
	public final void onSuccess() {
	    // The install starts before the dialog closes, and installApk also calls exitToMain, which
	    // finishes the activity.
	    activity.installApk(downloadFile);
		progressDialog.cancel();
	}

	@Override
	public final void onFailure() {
		AlertDialog dialog = new AlertDialog.Builder(activity).setTitle("重试")
				.setMessage("下载失败,请重试!").setNegativeButton("退出", new ExitClickListener(activity))
				.setPositiveButton("重试", new RetryClickListener(activity)).create();
		// Back and outside touches are blocked, so the user must pick exit or retry; retry builds
		// a fresh dialog and task.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.show();
		progressDialog.cancel();
	}

    @Override
    public final void onCancel() {
        progressDialog.cancel();
    }
}
