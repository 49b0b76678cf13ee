// Stand-in for PhotoView's PhotoViewAttacher: tap listeners and a simple zoom (matrix scale about the centre, stepped by double tap), written from the app's calls.
package uk.co.senab.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Touches drive tap detection only: unlike the library's attacher, there is no pinch zoom and no
 * dragging, so a zoomed image cannot be panned.
 */
public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {

	public interface OnPhotoTapListener {
		void onPhotoTap(View view, float x, float y);
	}

	public interface OnViewTapListener {
		void onViewTap(View view, float x, float y);
	}

	private static final float MINIMUM_SCALE = 1.0f;
	private static final float MEDIUM_SCALE = 1.75f;
	private static final float MAXIMUM_SCALE = 3.0f;

	private final ImageView imageView;
	private final GestureDetector gestureDetector;
	private final Matrix baseMatrix = new Matrix();
	private final Matrix drawMatrix = new Matrix();
	private float scale = MINIMUM_SCALE;
	private OnPhotoTapListener photoTapListener;
	private OnViewTapListener viewTapListener;

	public PhotoViewAttacher(ImageView imageView) {
		this.imageView = imageView;
		imageView.setScaleType(ImageView.ScaleType.MATRIX);
		imageView.setOnTouchListener(this);
		imageView.addOnLayoutChangeListener(this);
		gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent event) {
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent event) {
				onTap(event.getX(), event.getY());
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent event) {
				// Each step scales about the view centre with no animation, whereas the library
				// zooms about the tapped point and animates.
				if (scale < MEDIUM_SCALE) {
					setScale(MEDIUM_SCALE);
				} else if (scale < MAXIMUM_SCALE) {
					setScale(MAXIMUM_SCALE);
				} else {
					setScale(MINIMUM_SCALE);
				}
				return true;
			}
		});
	}

	public float getScale() {
		return scale;
	}

	public float getMinimumScale() {
		return MINIMUM_SCALE;
	}

	public float getMediumScale() {
		return MEDIUM_SCALE;
	}

	public float getMaximumScale() {
		return MAXIMUM_SCALE;
	}

	public void setScale(float scale) {
		this.scale = Math.max(MINIMUM_SCALE, Math.min(MAXIMUM_SCALE, scale));
		applyMatrix();
	}

	public void setOnPhotoTapListener(OnPhotoTapListener listener) {
		photoTapListener = listener;
	}

	public void setOnViewTapListener(OnViewTapListener listener) {
		viewTapListener = listener;
	}

	/** Fits the drawable into the view again, keeping the current scale; called when the image or the size changes. */
	public void update() {
		baseMatrix.reset();
		Drawable drawable = imageView.getDrawable();
		int viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
		int viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
		if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0
				&& viewWidth > 0 && viewHeight > 0) {
			RectF source = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			RectF target = new RectF(0, 0, viewWidth, viewHeight);
			baseMatrix.setRectToRect(source, target, Matrix.ScaleToFit.CENTER);
		}
		applyMatrix();
	}

	private void applyMatrix() {
		drawMatrix.set(baseMatrix);
		drawMatrix.postScale(scale, scale, imageView.getWidth() / 2f, imageView.getHeight() / 2f);
		imageView.setImageMatrix(drawMatrix);
	}

	private void onTap(float x, float y) {
		Drawable drawable = imageView.getDrawable();
		if (photoTapListener != null && drawable != null) {
			RectF shown = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			drawMatrix.mapRect(shown);
			if (shown.contains(x, y)) {
				photoTapListener.onPhotoTap(imageView, (x - shown.left) / shown.width(), (y - shown.top) / shown.height());
				return;
			}
		}
		if (viewTapListener != null) {
			viewTapListener.onViewTap(imageView, x, y);
		}
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}

	@Override
	public void onLayoutChange(View view, int left, int top, int right, int bottom,
			int oldLeft, int oldTop, int oldRight, int oldBottom) {
		if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
			update();
		}
	}
}
