/*
 * Stacks two child pages vertically, the first above a movable boundary and the second below it,
 * and lets the user drag or fling between them. onMeasure records the size, the first onLayout
 * fixes the bounds and picks the two children, and every later layout places both pages around
 * scrollOffset. onInterceptTouchEvent takes over a drag once the current page has reached its end.
 * onTouchEvent then moves the boundary with the finger, and on release smoothScrollTo posts a
 * PageScroller toward topBound or bottomBound with an end callback. pageState, scrollOffset and
 * pageListener are package-visible so those helpers can reach them.
 */
package com.brivaza.lib.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class VerticalPageLayout extends RelativeLayout {

    /**
     * Minimum finger travel in pixels before an intercepted drag counts as a page drag.
     */
    private int touchSlop;
    /**
     * Minimum release speed in pixels per second that counts as a fling rather than settling to
     * the nearer half.
     */
    private int minFlingVelocity;
    /* ----------------------------------------
         size and bounds in window
       ---------------------------------------- */
    private int layoutWidth;
    /**
     * Taken from the height measure spec; it caps scrollOffset while dragging and its half splits
     * top from bottom on release.
     */
    private int layoutHeight;
    /**
     * Computed from padding only once, in the first onLayout.
     */
    private int topBound;
    private int bottomBound;
    private int rightBound;
    /*
     * boundary between the two pages: contentView is laid out above it and footerView below it.
     * It starts at bottomBound and is kept within [0, layoutHeight] while dragging.
     */
    int scrollOffset;
    /**
     * Raw screen Y of the down event; onInterceptTouchEvent measures drag distance from it.
     */
    private float touchDownY;
    /**
     * Raw Y of the previous event; onTouchEvent moves the boundary by the difference from it.
     */
    private float lastTouchY;
    /**
     * Cleared after the first onLayout, so later size changes do not recompute the bounds.
     */
    private boolean needsLayoutInit;
    /*  page content view  */
    private ViewGroup contentView;
    private View footerView;
    private PageScroller pageScroller;
    private VelocityTracker velocityTracker;

    //page state
    public static final int BOTTOM_STATE = 1; //bottom
    public static final int TOP_STATE = 0; //top
    /**
     * Starts as TOP_STATE.
     */
    int pageState;

    private PullListener pullListener;
    PageChangeListener pageListener; //page turn listener

    /*-------- constructor ---------*/

    public VerticalPageLayout(Context context) {
        this(context, null);
    }

    public VerticalPageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalPageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pageState = TOP_STATE;
        scrollOffset = 0;
        touchDownY = 0;
        lastTouchY = 0;
        needsLayoutInit = true;
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        minFlingVelocity = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();
    }

    /**
     * @param y page destination
     * @param callback callback that be invoked when scroll end
     *
     */
    private void smoothScrollTo(int y, ScrollEndCallback callback) {
        if(pageScroller != null) {
            pageScroller.cancel();
        }

        long scrollDuration;
        // Example with layoutHeight 1000: moving from 900 to 0 covers 900 > 500 and takes 300 ms,
        // while moving from 900 to 600 takes 250 ms.
        if(Math.abs(y - scrollOffset) > layoutHeight / 2) {
            scrollDuration = 300;
        } else {
            scrollDuration = 250;
        }
        pageScroller = new PageScroller(this, y, scrollDuration, callback);
        post(pageScroller);
    }

    /**
     * moves the boundary between the pages and lays them out again
     */
    void setScrollOffset(int offset) {
        // Nothing is scrolled; requestLayout makes onLayout reposition both pages around the new
        // boundary.
        scrollOffset = offset;
        requestLayout();
    }

    /**
     * posts the runnable for the next animation frame, or after 16ms before API 16
     */
    void postOnAnimationCompat(Runnable runnable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            postOnAnimation(runnable);
        } else {
            postDelayed(runnable, 16L);
        }
    }

    /**
     * whether the boundary lies strictly between top and bottom bound (page is in middle state)
     */
    private boolean isBetweenBounds() {
        // Strict comparisons make a page resting exactly on a bound count as not between, so it
        // does not grab touches.
        return scrollOffset > topBound && scrollOffset < bottomBound;
    }

    boolean isPageState(int state) {
        return pageState == state;
    }

    /**
     * smoothly scroll to bottom
     */
    private void scrollToBottom() {
        smoothScrollTo(bottomBound, new BottomScrollCallback(this));
    }

    private void scrollToTop() {
        smoothScrollTo(topBound, new TopScrollCallback(this));
    }

    /**
     * updates the page state and notifies the page change listener
     */
    void setPageState(int state) {
        pageState = state;
        if (pageListener != null) {
            pageListener.onPageChanged(pageState);
        }
    }

    private boolean isAnimating() {
        return pageScroller != null && pageScroller.running;
    }

    public final void setOnPageChangeListener(PageChangeListener pageChangeListener) {
        pageListener = pageChangeListener;
    }

    /**
     * @param pullListener should be implemented to make sure content view can scroll
     *
     */
    public final void setOnPullListener(PullListener pullListener) {
        this.pullListener = pullListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // getAction is not masked, so pointer actions that carry an index fall through and return
        // false.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownY = ev.getRawY();
                lastTouchY = touchDownY;
                // A half-turned page is owned by this layout from the first touch.
                if (isBetweenBounds()) {
                    return true;
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isBetweenBounds()) {
                    return true;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                lastTouchY = ev.getRawY();
                // Negative when the finger moves up.
                int moveOffset = (int) (lastTouchY - touchDownY);
                // Without a listener, the top page is at its end when its scroll reaches child
                // height minus its own height. For example, a child 2000 tall in an 800 tall view
                // is at the end at scrollY 1200. This path needs contentView to have a child.
                boolean isContentViewEnd = pullListener != null ? (pullListener.canPullUp() && isPageState(TOP_STATE))
                        : (contentView.getScrollY() >= contentView.getChildAt(0).getHeight() - contentView.getHeight()
                        && isPageState(TOP_STATE));
                boolean isFooterViewEnd = pullListener != null ? (pullListener.canPullDown() && isPageState(BOTTOM_STATE))
                        : (footerView.getScrollY() == 0 && isPageState(BOTTOM_STATE));
                // An upward drag past the slop at the end of the top page, or a downward one at
                // the start of the bottom page, starts a page turn.
                if ((isContentViewEnd && -moveOffset > touchSlop) ||
                    (isFooterViewEnd && moveOffset > touchSlop) ||
                        isBetweenBounds()) {
                    /* page turn or drag */
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The bounds use layoutHeight, so onMeasure must have run first.
        if (needsLayoutInit) {
            topBound = getPaddingTop();
            bottomBound = layoutHeight - getPaddingBottom();
            rightBound = layoutWidth - getPaddingRight();
            // Boundary at bottomBound lets contentView fill the view and pushes footerView below
            // it.
            scrollOffset = bottomBound;

            needsLayoutInit = false;
            // Needs at least two children, the first a ViewGroup; otherwise both fields stay null.
            if(getChildCount() >= 2) {
        	contentView = (ViewGroup) getChildAt(0);
        	footerView = getChildAt(1);
            }
        }

        //layout page
        contentView.layout(getPaddingLeft(), scrollOffset - contentView.getMeasuredHeight(),
                rightBound, scrollOffset);

        // contentView ends and footerView starts at scrollOffset, so one value slides both pages
        // together.
        footerView.layout(getPaddingLeft(), scrollOffset, rightBound, scrollOffset + footerView.getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The spec size is used, so under AT_MOST this is the maximum allowed, not the measured
        // size.
        layoutWidth = MeasureSpec.getSize(widthMeasureSpec);
        layoutHeight = MeasureSpec.getSize(heightMeasureSpec);

    }

    /**
     * Obtained lazily and recycled on up or cancel, so each gesture gets a fresh tracker.
     */
    private VelocityTracker getVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        return velocityTracker;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        final VelocityTracker velocityTracker = getVelocityTracker();
        velocityTracker.addMovement(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownY = ev.getRawY();
                lastTouchY = touchDownY;
                // A touch during an animation stops it and consumes the event so the finger
                // catches the page; otherwise the down is not consumed.
                if (isAnimating()) {
                    pageScroller.cancel();
                    break;
                }
                return false;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Units of 1000 give pixels per second, and a negative Y velocity means upward.
                velocityTracker.computeCurrentVelocity(1000);
                int initialVelocity = (int) velocityTracker.getYVelocity();
                boolean fling = false;
                if ((minFlingVelocity <= Math.abs(initialVelocity))) {
                    fling = true;
                    if (initialVelocity < 0) {
                        scrollToTop();
                    } else {
                        scrollToBottom();
                    }
                }
                if (!fling) {
                    // Without a fling the page settles to the nearer half: with height 1000,
                    // offset 400 goes to the top.
                    if (scrollOffset < layoutHeight / 2) { //above the middle
                        scrollToTop();
                    } else {
                        scrollToBottom();
                    }
                }

                if (this.velocityTracker != null) {
                    this.velocityTracker.clear();
                    this.velocityTracker.recycle();
                    this.velocityTracker = null;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                final float y = ev.getRawY();
                // Delta since the previous move, not since the down event.
                int deltaY = (int) (y - lastTouchY);
                lastTouchY = y;
                if (isAnimating()) {
                    pageScroller.cancel();
                }
                scrollOffset += deltaY;
                // Clamped to [0, layoutHeight] so neither page leaves the view entirely.
                if (scrollOffset > layoutHeight) {
                    scrollOffset = layoutHeight;
                } else if (scrollOffset < 0) {
                    scrollOffset = 0;
                }
                requestLayout();
                break;
            default:
                return false;
        }

        // Consumes down while animating, plus up, cancel and move.
        return true;
    }
}
