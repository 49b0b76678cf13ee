/*
 * Builds and shows a one-click share panel for a title, text, link and image, adding a copy-link
 * entry and per-platform text changes.
 */
package com.brivaza.buyer.util;

import android.app.Activity;
import android.graphics.BitmapFactory;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.brivaza.buyer.R;
import com.brivaza.lib.util.DensityUtil;

public final class ShareHelper {
	public static void share(Activity activity, String title, String text,
			String url, String imageUrl) {
		OnekeyShare oks = new OnekeyShare(activity);

		oks.disableSSOWhenAuthorize();

		String site = DensityUtil.getAppName(activity);
		// A null or empty title falls back to the app name, which is also used as the site.
		title = (title != null && title.length() > 0) ? title : site;
		oks.setTitle(title);

		oks.setTitleUrl(url);

		oks.setText(text);

		oks.setSite(site);

		oks.setSiteUrl(url);
		oks.setImageUrl(imageUrl);

		oks.setUrl(url);

		oks.setShareContentCustomizeCallback(new ShareTextCallback(text, url));

		// The copy-link listener gets this panel so it can close it after copying.
		oks.setCustomerLogo(BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.logo_link), "复制链接", new CopyLinkListener(activity, url, oks));

		oks.show();
	}

}
