/*
 * Receives the result of loading the avatar image. On success the bitmap is shown in the
 * fragment's avatar view and cached under the URL given at construction. On failure the default
 * head image is shown instead.
 */
package com.brivaza.buyer.ui.home;

import android.graphics.Bitmap;
import android.view.View;

import com.brivaza.buyer.AppConfig;
import com.brivaza.lib.util.LogUtils;
import com.brivaza.sellerbuyer.util.ImageLoader2;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

final class ImageLoadListener implements ImageLoadingListener {
	/**
	 * URL fixed when the listener is made; it, not the url reported by the callback, is the key
	 * passed to the cache.
	 */
	private final String imageUrl;

	ImageLoadListener(final MineFragment mineFragment, final String url) {
		this.fragment = mineFragment;
		this.imageUrl = url;
	}

	@Override
	public final void onLoadingCancelled(final String url, final View view) {
	}

	@Override
	public final void onLoadingComplete(final String url, final View view, final Bitmap bitmap) {
		LogUtils.debug("MineFragment", "loading iamge success, url:" + url);
		this.fragment.avatarImage.setImageBitmap(bitmap);
		ImageLoader2.cacheImage(this.imageUrl, this.fragment.avatarImage);
	}

	@Override
	public final void onLoadingFailed(final String url, final View view, final FailReason reason) {
		LogUtils.debug("MineFragment", "loading iamge fail, url:" + url);
		this.fragment.avatarImage.setImageResource(AppConfig.getDefaultHeadResId());
	}

	@Override
	public final void onLoadingStarted(final String url, final View view) {
	}

	final MineFragment fragment;
}
