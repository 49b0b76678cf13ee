// Stand-in for PhotoView's PhotoView: an ImageView with tap listeners and a simple zoom, written from the app's calls.
package uk.co.senab.photoview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class PhotoView extends ImageView {

	private PhotoViewAttacher attacher;

	/**
	 * Only the Context constructor exists, so this view cannot be inflated from layout XML, unlike
	 * the library's PhotoView.
	 */
	public PhotoView(Context context) {
		super(context);
		attacher = new PhotoViewAttacher(this);
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		if (attacher != null) {
			attacher.update();
		}
	}

	public float getScale() {
		return attacher.getScale();
	}

	public float getMinimumScale() {
		return attacher.getMinimumScale();
	}

	public float getMediumScale() {
		return attacher.getMediumScale();
	}

	public float getMaximumScale() {
		return attacher.getMaximumScale();
	}

	public void setScale(float scale) {
		attacher.setScale(scale);
	}

	public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
		attacher.setOnPhotoTapListener(listener);
	}

	public void setOnViewTapListener(PhotoViewAttacher.OnViewTapListener listener) {
		attacher.setOnViewTapListener(listener);
	}
}
