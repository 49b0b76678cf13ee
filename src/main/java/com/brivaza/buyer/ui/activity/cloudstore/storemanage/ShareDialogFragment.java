package com.brivaza.buyer.ui.activity.cloudstore.storemanage;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import com.brivaza.buyer.model.cloudstore.customer_manager.storemanage.main.CloudMainPageJson;
import com.brivaza.buyer.util.ShareHelper;

import java.io.File;

/**
 * 分享店铺: the user picks a platform, then the store link is shared with that platform's text
 * from share_title, and with the store QR code picture when one is given (else the store sign).
 */
public class ShareDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {

	private static final String[] PLATFORMS = { "微信好友", "微信朋友圈", "QQ空间", "QQ好友", "微博" };

	private Activity activity;
	private CloudMainPageJson storeInfo;
	private File codeFile;

	public ShareDialogFragment() {
	}

	public ShareDialogFragment(Activity activity, CloudMainPageJson storeInfo) {
		this(activity, storeInfo, null);
	}

	public ShareDialogFragment(Activity activity, CloudMainPageJson storeInfo, File codeFile) {
		this.activity = activity;
		this.storeInfo = storeInfo;
		this.codeFile = codeFile;
	}

	public void showDialog(FragmentManager manager, String tag) {
		show(manager, tag);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("storeInfo", storeInfo);
		outState.putSerializable("codeFile", codeFile);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Recreated after a rotation or a restore, the store comes from the saved state, and the
		// share goes out from the page shown now.
		if (storeInfo == null && savedInstanceState != null) {
			storeInfo = (CloudMainPageJson) savedInstanceState.getSerializable("storeInfo");
			codeFile = (File) savedInstanceState.getSerializable("codeFile");
		}
		activity = getActivity();
		return new AlertDialog.Builder(activity).setTitle("分享").setItems(PLATFORMS, this).create();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		CloudMainPageJson.CloudShare titles = storeInfo.getShare_title();
		String text = null;
		if (titles != null) {
			switch (which) {
			case 0:
				text = titles.getWeixin();
				break;
			case 1:
				text = titles.getFriendCircle();
				break;
			case 2:
				text = titles.getQqSpace();
				break;
			case 3:
				text = titles.getQq();
				break;
			default:
				text = titles.getMicBlog();
				break;
			}
		}
		String url = storeInfo.getStore_url() == null ? null : storeInfo.getStore_url().getCloud();
		String image = codeFile != null ? Uri.fromFile(codeFile).toString() : storeInfo.getStore_photo_url();
		ShareHelper.share(activity, storeInfo.getStore_name(), text, url, image);
	}
}
