/*
 * Serializable image entry with URL, name, file path and selection flag; the bitmap is transient
 * and is not written when serialized.
 */
package com.brivaza.buyer.util;

import android.graphics.Bitmap;

import java.io.Serializable;

public final class ImageItem2 implements Serializable {
	private transient Bitmap bitmap;
	public String url;
	public String name;
	public String path;
	public boolean selected = false;

	public final String getPath() {
		return path;
	}

	public final void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
}
