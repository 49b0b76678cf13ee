package com.brivaza.buyer.ui.activity.visitmarket;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * 图片显示回调
 */
public interface ImageDisplayCallback {

	/**
	 * 加载图片
	 * 
	 * @param iv
	 *            加载图片的iv
	 */
	void onImageLoaded(ImageView iv, Bitmap bitmap, Object... url);
}
