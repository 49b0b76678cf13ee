package com.brivaza.lib.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Image view for cropping: the picture is moved and zoomed (pinch, drag, double tap) under a
 * centred square, the clip area, which it always covers. clip() returns that square.
 */
public class ClipImageView extends ImageView {

	/** The picture's placement; every change goes through checkBorder. */
	final Matrix imageMatrix = new Matrix();

	/** Scale at which the picture just covers the clip area, and the double-tap steps above it. */
	float minScale = 1f;
	float midScale = 2f;
	float maxScale = 4f;

	private final ClipGestureListener gestureListener;
	private final RectF clipRect = new RectF();
	private final float[] matrixValues = new float[9];
	private boolean placed;

	public ClipImageView(Context context) {
		this(context, null);
	}

	public ClipImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
		gestureListener = new ClipGestureListener(this, context);
	}

	@Override
	public void setImageBitmap(Bitmap bitmap) {
		super.setImageBitmap(bitmap);
		placed = false;
		placeImage();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (changed) {
			placed = false;
		}
		placeImage();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestureListener.handleTouch(event);
	}

	/** Centres the picture at the smallest scale that covers the clip area. */
	private void placeImage() {
		Drawable drawable = getDrawable();
		int width = getWidth();
		int height = getHeight();
		if (placed || drawable == null || width == 0 || height == 0) {
			return;
		}
		float side = Math.min(width, height);
		clipRect.set((width - side) / 2, (height - side) / 2, (width + side) / 2, (height + side) / 2);
		int dw = drawable.getIntrinsicWidth();
		int dh = drawable.getIntrinsicHeight();
		if (dw <= 0 || dh <= 0) {
			return;
		}
		minScale = Math.max(side / dw, side / dh);
		midScale = minScale * 2;
		maxScale = minScale * 4;
		imageMatrix.reset();
		imageMatrix.postScale(minScale, minScale);
		imageMatrix.postTranslate((width - dw * minScale) / 2, (height - dh * minScale) / 2);
		setImageMatrix(imageMatrix);
		placed = true;
	}

	/** The current scale of the picture. */
	final float getScale() {
		imageMatrix.getValues(matrixValues);
		return matrixValues[Matrix.MSCALE_X];
	}

	/** Moves the picture back so that it covers the clip area (or is centred on it if smaller). */
	final void checkBorder() {
		Drawable drawable = getDrawable();
		if (drawable == null) {
			return;
		}
		RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		imageMatrix.mapRect(rect);
		float dx = 0;
		float dy = 0;
		if (rect.width() < clipRect.width()) {
			dx = clipRect.centerX() - rect.centerX();
		} else if (rect.left > clipRect.left) {
			dx = clipRect.left - rect.left;
		} else if (rect.right < clipRect.right) {
			dx = clipRect.right - rect.right;
		}
		if (rect.height() < clipRect.height()) {
			dy = clipRect.centerY() - rect.centerY();
		} else if (rect.top > clipRect.top) {
			dy = clipRect.top - rect.top;
		} else if (rect.bottom < clipRect.bottom) {
			dy = clipRect.bottom - rect.bottom;
		}
		imageMatrix.postTranslate(dx, dy);
		setImageMatrix(imageMatrix);
	}

	/** Runs the step on the next animation frame. */
	final void showCompatRunnable(Runnable step) {
		postOnAnimation(step);
	}

	/** The part of the picture inside the clip area, at screen resolution. */
	public Bitmap clip() {
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, (int) clipRect.width()), Math.max(1, (int) clipRect.height()),
				Bitmap.Config.ARGB_8888);
		Drawable drawable = getDrawable();
		if (drawable != null) {
			Canvas canvas = new Canvas(bitmap);
			canvas.translate(-clipRect.left, -clipRect.top);
			canvas.concat(imageMatrix);
			drawable.draw(canvas);
		}
		return bitmap;
	}
}
