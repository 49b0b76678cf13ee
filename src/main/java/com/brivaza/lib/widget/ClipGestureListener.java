/*
 * Turns raw touch events on a ClipImageView into drags, pinch zooms and double-tap zooms by
 * editing the view's imageMatrix and then calling checkBorder. handleTouch is the entry point:
 * each event goes to the GestureDetector first, then to the ScaleGestureDetector, then to a drag
 * tracker that follows the average position of all fingers. The drag state lives in fields and
 * carries over between events, so events must arrive in order from one touch stream.
 */
package com.brivaza.lib.widget;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/**
 * 对缩放控件的手势监听事件 {@link ScaleGestureDetector}、{@link GestureDetector}
 */
final class ClipGestureListener extends GestureDetector.SimpleOnGestureListener implements ScaleGestureDetector.OnScaleGestureListener {

    public ClipGestureListener(ClipImageView imageView, Context context) {
        this.view = imageView;
        this.scaleDetector = new ScaleGestureDetector(context, this);
        this.gestureDetector = new GestureDetector(context, this);
        this.gestureDetector.setOnDoubleTapListener(this);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    final ClipImageView view;

    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    /** {@link ViewConfiguration#getScaledTouchSlop()} **/
    private final float touchSlop;

    /** 速度跟踪器 **/
    private VelocityTracker velocityTracker;

    /** 最后一次手指点击的 X 坐标 **/
    private float lastX;

    /** 最后一次手指点击的 Y 坐标 **/
    private float lastY;

    private boolean dragging;

    /**
     * Pointer count from the previous event; it is reset to 0 on up or cancel so the first event
     * of the next gesture counts as a change.
     */
    private float lastPointerCount;

    /**
     * 触摸事件处理
     * <p>
     * 此类实现了对获取的触摸事件的转发，即首先尝试让 {@link #gestureDetector} 对此事件进行处理，若返回 false，则判定此事件
     * 还需要由 {@link #scaleDetector} 以及 {@link #handleTouch(MotionEvent ev)} 自行处理
     * </p>
     * 
     * @param ev 触摸事件对象
     * @return true 消耗掉此事件，
     */
    public final boolean handleTouch(MotionEvent ev) {

        // When the gesture detector reports the event handled, scaling and dragging are skipped
        // for it.
        if (gestureDetector.onTouchEvent(ev))
            return true;

        scaleDetector.onTouchEvent(ev);

        // Get fingers count.
        float x = 0, y = 0;
        final int pointerCount = ev.getPointerCount();

        // Determine focal point
        for (int i = 0; i < pointerCount; i++) {
            x += ev.getX(i);
            y += ev.getY(i);
        }
        x = x / pointerCount;
        y = y / pointerCount;

        // Pointer number state machine
        if (pointerCount != lastPointerCount) {
            dragging = false;
            // Velocity tracker
            if (velocityTracker != null) {
                velocityTracker.clear();
            }

            lastX = x;
            lastY = y;

        }
        lastPointerCount = pointerCount;

        // getAction() is not masked, so down and up events for a second finger match no case
        // below; the count check above covers them.
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            if (null == velocityTracker) {
                velocityTracker = VelocityTracker.obtain();
            } else {
                velocityTracker.clear();
            }
            velocityTracker.addMovement(ev);

            lastX = x;
            lastY = y;
            dragging = false;
            break;
        case MotionEvent.ACTION_MOVE:
            if (!dragging) { // check if is dragging
                float dx = x - lastX;
                float dy = y - lastY;

                // A drag starts only after the focal point moves the touch slop away from its
                // baseline, e.g. slop 16 with dx 9 and dy 12 gives 15, still no drag. The first
                // translation then covers the whole distance.
                dragging = Math.sqrt(dx * dx + dy * dy) >= touchSlop;
            }

            if (dragging) {
                if (view.getDrawable() != null) {
                    view.imageMatrix.postTranslate(x - lastX, y - lastY);
                    view.checkBorder();
                }

                lastX = x;
                lastY = y;

                if (null != velocityTracker) {
                    velocityTracker.addMovement(ev); // 跟踪手势的滑动速度
                }
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            lastPointerCount = 0;
            if (null != velocityTracker) {
                velocityTracker.recycle();
                velocityTracker = null;
            }
            break;
        }
        return true;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent ev) {
        try {
            float scale = view.getScale();
            float pivotX = view.getWidth() / 2;
            float pivotY = view.getHeight() / 2;

            // Cycles through three levels about the view centre: below midScale it goes to
            // midScale, below maxScale to maxScale, otherwise back to minScale.
            if (scale < view.midScale) {
                view.post(new ZoomAnimator(view, scale, view.midScale, pivotX, pivotY));
            } else if (scale >= view.midScale && scale < view.maxScale) {
                view.post(new ZoomAnimator(view, scale, view.maxScale, pivotX, pivotY));
            } else {
                view.post(new ZoomAnimator(view, scale, view.minScale, pivotX, pivotY));
            }
        } catch (Exception e) {
        }
        return true;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        float scale = view.getScale();
        float scaleFactor = detector.getScaleFactor();
        if (view.getDrawable() == null) {
            return true;
        }
        // A pinch is applied only if it moves toward a limit not yet reached, and the factor is
        // clamped to keep the result in range, e.g. scale 2.8, max 3 and factor 1.2 give 3.36, so
        // the factor becomes 3 / 2.8, about 1.07.
        if ((scale < view.maxScale && scaleFactor > 1.0f) || (scale > view.minScale && scaleFactor < 1.0f)) {
            if (scaleFactor * scale < view.minScale) {
                scaleFactor = view.minScale / scale;
            }
            if (scaleFactor * scale > view.maxScale) {
                scaleFactor = view.maxScale / scale;
            }
            view.imageMatrix.postScale(scaleFactor, scaleFactor, view.getWidth() / 2, view.getHeight() / 2);
            view.checkBorder();
        }
        return true;
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector v) {

    }

}
