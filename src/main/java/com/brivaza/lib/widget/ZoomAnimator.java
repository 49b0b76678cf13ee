/*
 * Animates a ClipImageView's zoom toward a target scale. Each run scales the matrix by 1.07 or
 * 0.93 about the pivot and reposts itself through showCompatRunnable until the target is passed,
 * then scales by target over current to land on it.
 */
package com.brivaza.lib.widget;

/**
 * 缩放动画
 */
final class ZoomAnimator implements Runnable {

    public ZoomAnimator(ClipImageView view, float beginScale, float targetScale, float pivotX, float pivotY) {
        this.view = view;
        this.targetScale = targetScale;
        this.pivotX = pivotX;
        this.pivotY = pivotY;

        if (beginScale < targetScale) {
            stepScale = 1.07f;
        } else {
            stepScale = 0.93f;
        }
    }

    final ClipImageView view;

    private final float targetScale;
    private final float pivotX;
    private final float pivotY;
    private final float stepScale;

    @Override
    public final void run() {
        view.imageMatrix.postScale(stepScale, stepScale, pivotX, pivotY);
        view.checkBorder();
        float nowScale = view.getScale(); // 当前的缩放比例

        if (stepScale > 1f && nowScale < targetScale || stepScale < 1f && targetScale < nowScale) {
            view.showCompatRunnable(this); // 播放动画
        } else {
            // E.g. from 1 to 2, if checkBorder leaves the scale alone, eleven steps reach about
            // 2.105, so the last factor is about 0.95.
            float scale = targetScale / nowScale;
            view.imageMatrix.postScale(scale, scale, pivotX, pivotY);
            view.checkBorder();
        }
    }
}
