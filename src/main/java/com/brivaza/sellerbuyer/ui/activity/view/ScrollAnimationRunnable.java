/*
 * Animates the owner's vertical scroll offset from fromY to toY over 150 ms along a decelerating
 * curve. It reposts itself about every 16 ms until it reaches toY, or until cancel clears running
 * and removes any pending post.
 */
package com.brivaza.sellerbuyer.ui.activity.view;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

final class ScrollAnimationRunnable implements Runnable {

    final PullToRefreshView owner;

    /** 动画的起始/目标位置 */
    private final int fromY, toY;

    /** 动画需要时长 */
    private final long duration;

    /** 动画插值器 */
    private final Interpolator interpolator;

    private boolean running;

    /** 动画开始时间 */
    private long startTime;

    /** 上次动画执行的位置 */
    private int lastPosition;

    /**
     * 构造一个执行滚动（滑动）动画的Runnable对象
     * 
     * @param fromY
     *            <B>动画开始位置</B>
     * @param toY
     *            <B>动画结束位置</B>
     */
    public ScrollAnimationRunnable(PullToRefreshView owner, int fromY, int toY) {
        super();
        this.owner = owner;
        this.running = true;
        this.startTime = -1;
        this.lastPosition = -1;
        this.fromY = fromY;
        this.toY = toY;
        this.duration = 150;
        this.interpolator = new DecelerateInterpolator();
    }

    public final void cancel() {
        running = false;
        owner.removeCallbacks(this);
    }

    /** 每帧被执行绘制一次 */
    @Override
    public final void run() {
        if (duration <= 0) {
            owner.scrollTo(0, toY);
            return;
        }
        // The first run only records the start time and schedules the next frame; scrolling begins
        // on the second run.
        if (startTime == -1) {
            startTime = System.currentTimeMillis();
        } else {
            // 获取从开始到目前过去的动画时间（千分制）
            long durationOffset = 1000 * (System.currentTimeMillis() - startTime) / duration;
            durationOffset = Math.min(durationOffset, 1000);
            durationOffset = Math.max(durationOffset, 0);
            // 取得对应位置的插值
            float data = interpolator.getInterpolation(durationOffset / 1000.0f);
            // 计算新的偏移量
            int offset = Math.round(data * (fromY - toY));

            // Example with fromY -200, toY 0 and 75 ms elapsed: 500 per mille is 0.5, the
            // decelerate curve gives 1 - 0.5² = 0.75, the offset rounds to -150, and the view
            // scrolls to -50.
            lastPosition = fromY - offset;

            owner.scrollTo(0, this.lastPosition);
        }
        // 如果动画仍在执行并且还没有移动到终点位置，继续执行动画
        if (running && (toY != lastPosition)) {
            // At 1000 per mille the curve reaches 1, so lastPosition equals toY and the loop ends.
            owner.postDelayed(this, 16);
        }
    }

}
