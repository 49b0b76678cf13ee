/*
 * Shows the store's QR code and lets the user share or save it. onCreate reads the cached store
 * page info and encodes its cloud URL into qrBitmap, sized to the screen. It displays the code and
 * writes a JPEG copy to codeFile, which the share dialog later receives. The page buttons, a popup
 * layout's buttons and a long press on the code all trigger share or save. Saving writes qrBitmap
 * as a PNG into DCIM and reports the result through SaveCodeCallback.
 */
package com.brivaza.buyer.ui.activity.cloudstore.storemanage;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.common.CodePopupWindow;
import com.brivaza.buyer.util.UserInfoManager;
import com.brivaza.buyer.model.cloudstore.customer_manager.storemanage.main.CloudMainPageJson;
import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.lib.util.DensityUtil;
import com.brivaza.sellerbuyer.dialog.LoadingDialog;
import com.brivaza.sellerbuyer.ui.activity.ActionBarHelper;
import com.brivaza.sellerbuyer.util.QrCodeUtil;
import com.google.zxing.WriterException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 商家  店铺二维码页面
 *
 */
public class StoreCodeActivity extends BaseActivity implements View.OnClickListener,
		View.OnLongClickListener {

	private Context context;
	private TextView shareCodeButton;// 分享
	private TextView saveCodeButton;// 保存
	private ImageView twoCode;// 二维码

	/**
	 * Stays empty when no store info is cached, and is then passed to QrCodeUtil as an empty
	 * string.
	 */
	private String storeUrl = "";
	private CloudMainPageJson storeInfo;
	private Bitmap qrBitmap;
	/**
	 * Points at the JPEG written in onCreate. It is handed to ShareDialogFragment together with
	 * storeInfo.
	 */
	private File codeFile;
	private LoadingDialog loadingDialog;// 加载框
	private CodePopupWindow sharePopup;
	private TextView popupShareButton;
	private TextView popupSaveButton;

	private void showShareDialog() {
		// A new dialog fragment is made on each call, so storeInfo and codeFile are read at the
		// moment sharing starts.
		ShareDialogFragment shareDialog = new ShareDialogFragment(this,
				storeInfo, codeFile);
		shareDialog.show(getSupportFragmentManager(), "shareCode");
	}

	@Override
	public boolean onLongClick(View v) {
		showShareDialog();
		// Returning false reports the long press as not consumed.
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Id 1 is the one given to the back image in onCreate.
		case 1:
			finish();
			break;
		case R.id.share_code:
		case R.id.share_code1:
			showShareDialog();
			break;
		case R.id.save_code:
		case R.id.save_code1:
			// Nothing is saved and no callback runs when store info was not cached, or when
			// encoding failed and left qrBitmap null.
			if (storeInfo == null || qrBitmap == null) {
				break;
			}
			// Saves into the public DCIM folder, named by store id; for example, store 123 becomes
			// DCIM/123.png. The generated QR bitmap is written there.
			String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
					.getAbsolutePath() + "/"+storeInfo.getStore_id() + ".png";
			SaveCodeCallback saveCallback = new SaveCodeCallback(this, path);
			FileOutputStream out = null;
			try {
				out = new FileOutputStream(path);
				// PNG is lossless, so the quality value of 100 has no effect here.
				qrBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
				out.flush();
				// onSuccess runs only after compress and flush return without an IOException; an
				// error while opening or writing the file goes to onFailure instead.
				saveCallback.onSuccess();
			} catch (IOException e) {
				e.printStackTrace();
				saveCallback.onFailure();
			} finally {
				if (out != null) {
					try {
						// The close is in finally, so the stream is released on both paths; a
						// close error is only printed.
						out.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cloudstore_storecode);

		context = this;
		ActionBarHelper topBar = getTopBar();
		ImageView returnBtn = new ImageView(context);
		TextView textView = new TextView(context);

		returnBtn.setImageResource(R.drawable.btn_back_white);
		returnBtn.setId(1);
		returnBtn.setPadding(10, 20, 30, 20);
		textView.setText("店铺二维码");
		textView.setTextSize(17);
		textView.setTextColor(getResources().getColor(R.color.white));
		returnBtn.setOnClickListener(this);
		topBar.setLeftView(returnBtn);
		topBar.setTitleView(textView);

		topBar.setBackgroundColorResource(R.color.black);
		loadingDialog = LoadingDialog.newDialog(context, null,
				getString(R.string.general_wait));
		// The dialog is shown and dismissed within onCreate, around the encoding and the file
		// write, which both run synchronously.
		loadingDialog.show();

		storeInfo = UserInfoManager.getCloudMainPage(context);
		if (storeInfo != null) {
			storeUrl = storeInfo.getStore_url().getCloud();
		}

		View popupView = LayoutInflater.from(context).inflate(
				R.layout.item_code_pop, null);

		popupShareButton = (TextView) popupView.findViewById(R.id.share_code1);
		popupSaveButton = (TextView) popupView.findViewById(R.id.save_code1);

		popupShareButton.setOnClickListener(this);
		popupSaveButton.setOnClickListener(this);

		sharePopup = new CodePopupWindow(popupView);

		twoCode = (ImageView) findViewById(R.id.two_code);
		shareCodeButton = (TextView) findViewById(R.id.share_code);
		saveCodeButton = (TextView) findViewById(R.id.save_code);

		twoCode.setOnLongClickListener(this);

		// Encoding and the JPEG write share one try block. If QrCodeUtil throws WriterException,
		// the image and the file are both skipped and qrBitmap stays null, which the save branch
		// in onClick checks for.
		try {
			// The code is a square whose side is the screen width minus 160 dp, in pixels. For
			// example, a 1080 px screen on which 160 dp is 480 px gives a 600 by 600 code.
			int width = DensityUtil.getScreenSize(this).x - DensityUtil.dipToPx(this, 160F);
			qrBitmap = QrCodeUtil.createQrCode(storeUrl, width, width);
			twoCode.setImageBitmap(qrBitmap);

			String sdPath = null;
			FileOutputStream fos = null;
			// 判断sd卡是否存在
			boolean sdCardExist = Environment.getExternalStorageState().equals(
					android.os.Environment.MEDIA_MOUNTED);
			if (sdCardExist) {
				sdPath = Environment.getExternalStorageDirectory().getPath();// 获取根目录
			}
			// The JPEG name is fixed, so every visit overwrites the same file.
			String filename = "code" + ".jpg";
			String filepath = sdPath + "/" + filename;
			codeFile = new File(filepath);
			try {
				fos = new FileOutputStream(codeFile);
				qrBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				fos.flush();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

			}
		} catch (WriterException e) {
		}

		// Reached whether or not encoding succeeded.
		loadingDialog.dismiss();// 移除loading框

		shareCodeButton.setOnClickListener(this);

		saveCodeButton.setOnClickListener(this);
		twoCode.setOnLongClickListener(this);
	}
}
