/*
 * Lets a user swipe a target view to the right to drag its whole parent sideways; past half the
 * width, the parent slides out and a listener is notified. setTargetView attaches this class as
 * the target's touch listener. onTouch scrolls the parent while dragging and starts a Scroller on
 * release, and computeScroll advances that animation each frame and reports the finish. onLayout
 * must have run before any touch, since it caches the parent and width that onTouch uses.
 */
package com.brivaza.buyer.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Scroller;

public class SildingFinishLayout extends RelativeLayout implements View.OnTouchListener {

    /**
     * 父布局，滑动时整体滚动
     */
    private ViewGroup contentParent;

    /**
     * 设置了触摸监听的目标view
     */
    private View slidingView;

    /**
     * 布局宽度
     */
    private int layoutWidth;

    /**
     * 触摸时过程，坐标变量
     */
    private int lastX, downX, downY;

    /**
     * 最小滑动距离
     */
    private int touchSlop;

    /**
     * 是否为滑动过程
     */
    private boolean dragging;

    /**
     * 是否在滑出结束的过程中
     */
    private boolean finishPending;

    /**
     * 滑动工具
     */
    private Scroller scroller;

    /**
     * 滑动结束的监听
     */
    private ScrollFinishListener finishListener;

    /**
     * 给一个View设置Touch事件处理监听器
     */
    public final void setTargetView(View targetView) {
        // The target must be non-null, and from now on all its touch events pass through onTouch.
        this.slidingView = targetView;
        slidingView.setOnTouchListener(this);
    }

    /**
     * 设置滑动结束的监听器
     * @param listener 监听器
     */
    public final void setFinishListener(ScrollFinishListener listener) {
        this.finishListener = listener;
    }

    /**
     * 滑动的目标View为列表
     */
    private boolean isAbsListTarget() {
        return slidingView instanceof AbsListView;
    }

    /**
     * 滑动的目标View为ScrollView
     */
    private boolean isScrollViewTarget() {
        return slidingView instanceof ScrollView;
    }

    public SildingFinishLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SildingFinishLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    @Override
    public void computeScroll() {
        // Steps the parent to the scroller's current position and keeps redrawing until the
        // animation ends. The listener fires on the final frame only when the release passed the
        // halfway point.
        if (scroller.computeScrollOffset()) {
            contentParent.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();

            if (scroller.isFinished()) {
                if (finishListener == null || !finishPending) {
                    return;
                }
                finishListener.onSlidingFinish();
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed,l, t, r, b);
        // The parent must be a ViewGroup. It is the view actually scrolled, so this layout moves
        // along with its siblings.
        if (changed) {
            contentParent = (ViewGroup) getParent();
            layoutWidth = getWidth();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = (int) event.getRawX();
                downX = lastX;
                downY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int offsetX = (int) event.getRawX();
                // dx is positive when the finger moves left, which is the sign scrollBy needs to
                // move the content the same way as the finger.
                int dx = lastX - offsetX;
                lastX = offsetX;

                // Dragging starts once the finger is more than touchSlop to either side of the
                // down point while staying within touchSlop vertically.
                if (Math.abs(lastX - downX) > touchSlop
                        && Math.abs((int) event.getRawY() - downY) < touchSlop) {
                    // 如果竖向的滑动距离不够大，但是横向的滑动距离够大
                    // 认定为处于滑动过程中
                    dragging = true;
                    if (isAbsListTarget()) {
                        // Once the swipe is claimed, a copy of the event turned into ACTION_CANCEL
                        // is sent to the list so it drops its pressed item and stops its own
                        // scrolling.
                        MotionEvent newEvent = MotionEvent.obtain(event);
                        // 向列表发送取消事件
                        int action = (event.getActionIndex() << MotionEvent.ACTION_POINTER_INDEX_SHIFT)
                                | MotionEvent.ACTION_CANCEL;
                        newEvent.setAction(action);
                        v.onTouchEvent(newEvent);
                        newEvent.recycle();
                    }
                }
                // The parent follows only while the finger is at or to the right of where it went
                // down; a negative scrollX shifts the content right.
                if ((lastX - downX) >= 0) {
                    // 如果是向右滑动
                    if (dragging) {
                        contentParent.scrollBy(dx, 0);
                        if (isScrollViewTarget() || isAbsListTarget()) {
                            return true;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                dragging = false;
                // Past halfway, the parent slides to one pixel short of a full width. For example,
                // width 1080 and scrollX -600 give dx1 480, a delta of -479 ending at -1079, over
                // 480 ms. Otherwise it slides back to 0, taking |scrollX| ms.
                if (contentParent.getScrollX() <= -layoutWidth / 2) {
                    finishPending = true;
                    int dx1 = layoutWidth + contentParent.getScrollX();
                    scroller.startScroll(contentParent.getScrollX(), 0, -(dx1) + 1, 0,
                            Math.abs(dx1));
                    postInvalidate();
                } else {
                    int i = contentParent.getScrollX();
                    scroller.startScroll(contentParent.getScrollX(), 0, -i, 0, Math.abs(i));
                    postInvalidate();
                    finishPending = false;
                }
                break;
        }
        // 假如目标view是ScrollView或者listview
        // 将滑动事件和滑动事件的请求处理完全交给目标view处理
        if (isScrollViewTarget() || isAbsListTarget()) {
            return v.onTouchEvent(event);
        } else {
            return true;
        }
    }

}
