// Stand-in for ShareSDK's onekeyshare panel: opens a plain dialog with the title, text and the app's own entry (no share platforms); finish() closes it.
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.TextView;

public class OnekeyShare {
	private final Activity activity;
	private String title;
	private String text;
	private Bitmap customerLogo;
	private String customerLabel;
	private View.OnClickListener customerListener;
	private AlertDialog dialog;

	public OnekeyShare(Activity activity) {
		this.activity = activity;
	}

	public void disableSSOWhenAuthorize() {
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setText(String text) {
		this.text = text;
	}

	// There are no platforms to share to, so the links, site and image go nowhere.
	public void setTitleUrl(String titleUrl) {
	}

	public void setSite(String site) {
	}

	public void setSiteUrl(String siteUrl) {
	}

	public void setImageUrl(String imageUrl) {
	}

	public void setUrl(String url) {
	}

	public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
	}

	public void setCustomerLogo(Bitmap logo, String label, View.OnClickListener listener) {
		customerLogo = logo;
		customerLabel = label;
		customerListener = listener;
	}

	public void show() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title).setMessage(text);
		if (customerListener != null) {
			TextView entry = new TextView(activity);
			entry.setText(customerLabel);
			entry.setCompoundDrawablesWithIntrinsicBounds(null,
					new BitmapDrawable(activity.getResources(), customerLogo), null, null);
			entry.setOnClickListener(customerListener);
			builder.setView(entry);
		}
		dialog = builder.show();
	}

	public void finish() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
