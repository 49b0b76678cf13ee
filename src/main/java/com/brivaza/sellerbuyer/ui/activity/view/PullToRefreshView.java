/*
 * Vertical layout that puts a loading header above its single content view and lets the user pull
 * the content down to start a refresh. onInterceptTouchEvent takes over a downward drag only while
 * the content is scrolled to its top. onTouchEvent then shifts this view's own scroll offset
 * through moveBy, which sets the pull or release state. On release, startRefresh and settle pick
 * the end state and animate the offset. refreshComplete later scrolls back and blocks touch for
 * 150 ms.
 */
package com.brivaza.sellerbuyer.ui.activity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.brivaza.lib.util.ViewUtils;

/**
 * 可下拉显示刷新提示的View
 * 
 */
public class PullToRefreshView extends LinearLayout {

    /**
     * Pull To Refresh/Release To Refresh状态的切换点即下拉的距离，头部loading
     * View的高度
     */
    int headerHeight;

    /**
     * 上一个触摸事件的y坐标
     */
    private float lastMotionY = -1;

    /**
     * 是否允许下拉刷新
     */
    private boolean pullEnabled = true;

    /**
     * refreshComplete clears this and ResetRefreshRunnable sets it again; while it is false,
     * onInterceptTouchEvent never intercepts.
     */
    boolean touchEnabled = true;

    /**
     * 是否拦截触摸事件
     */
    private boolean intercepting = false;

    /**
     * If this is true when the view is attached, onAttachedToWindow posts a refresh started from
     * code; setRefreshListener clears it.
     */
    private boolean refreshPending = false;

    /**
     * REFRESHING stops moveBy from changing the state and makes startRefresh do nothing.
     */
    private RefreshState state = RefreshState.NONE;

    /**
     * When this is REFRESHING, onInterceptTouchEvent lets moves inside the touch slop through.
     */
    private RefreshState pendingState = RefreshState.NONE;

    /**
     * Minimum finger travel, taken from ViewConfiguration, before a move counts as a drag.
     */
    private int touchSlop;

    /**
     * The animation in progress, kept so that smoothScrollTo can cancel it before starting
     * another.
     */
    private ScrollAnimationRunnable scrollRunnable;

    OnRefreshListener refreshListener;

    HeaderLoadingLayout headerLayout;

    /**
     * 可滚动（下拉）的View
     */
    View targetView;

    public PullToRefreshView(Context context) {
        this(context, null);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        ViewConfiguration config = ViewConfiguration.get(context);
        touchSlop = config.getScaledTouchSlop();
        headerLayout = new HeaderLoadingLayout(context);
    }

    /**
     * 滚动一段距离
     * 
     * @param dy
     *            滚动的距离
     */
    void moveBy(float dy) {
        int scrollY = getScrollY();
        // An upward move that would carry the offset past 0 stops at 0 instead. With scrollY -10
        // and dy -15, -10 + 15 = 5 >= 0, so the view snaps to the origin.
        if (dy < 0 && (scrollY - dy >= 0)) {
            // 已滚动到初始位置
            scrollTo(0, 0);
        } else {
            // Pulling down makes the scroll offset negative, which reveals the header above the
            // content.
            scrollBy(0, -(int) dy);
            if (headerLayout != null && headerHeight != 0) {
                HeaderLoadingLayout.noOp();
            }
            scrollY = Math.abs(getScrollY());
            if (isPullable() && !isRefreshing()) {
                // With headerHeight 120, an offset of -130 gives RELEASE_TO_REFRESH and -80 gives
                // PULL_TO_REFRESH. While refreshing, the state is left alone.
                if (scrollY > headerHeight) {
                    state = RefreshState.RELEASE_TO_REFRESH;
                } else {
                    state = RefreshState.PULL_TO_REFRESH;
                }
                headerLayout.setState(state);
            }
        }
    }

    private void smoothScrollTo(int newScrollY) {
        // Cancelling first keeps an older animation from competing with the new one for the scroll
        // offset.
        if (scrollRunnable != null) {
            scrollRunnable.cancel();
        }

        int oldScrollY = getScrollY();
        boolean post = (oldScrollY != newScrollY);

        if (post) {
            scrollRunnable = new ScrollAnimationRunnable(this, oldScrollY, newScrollY);
        }

        if (post) {
            long delayMillis = 0;
            if (delayMillis > 0) {
                this.postDelayed(scrollRunnable, delayMillis);
            } else {
                post(scrollRunnable);
            }
        }
    }

    /**
     * 是否属于可下拉的状态
     * 
     * @return true表示可下拉，否则不能下拉刷新
     */
    private boolean isPullable() {
        // 1.是否允许下拉
        // 2.实现了下拉效果
        return pullEnabled && headerLayout != null;
    }

    private boolean isRefreshing() {
        return state == RefreshState.REFRESHING;
    }

    private void settle() {
        int absScrollY = Math.abs(getScrollY());

        // With headerHeight 120, refreshing at offset -200 scrolls to -120, which keeps the header
        // fully shown. Refreshing at -80, or not refreshing at all, scrolls back to 0.
        boolean keepHeader = isRefreshing() && absScrollY <= headerHeight;
        if (keepHeader) {
            smoothScrollTo(0);
        } else {
            if (isRefreshing()) {
                smoothScrollTo(-headerHeight);
            } else {
                smoothScrollTo(0);
            }
        }
    }

    final void startRefresh() {
        // Repeated calls while REFRESHING do nothing, so the listener is notified once per
        // refresh.
        if (!isRefreshing()) {
            state = RefreshState.REFRESHING;
            if (headerLayout != null) {
                headerLayout.setState(RefreshState.REFRESHING);
            }
            if (refreshListener != null) {
                // RefreshCallbackRunnable calls the listener 150 ms later on the UI thread.
                postDelayed(new RefreshCallbackRunnable(this), 150);
            }
        }
    }

    private boolean isAtTop() {
        // Needs targetView, which onFinishInflate sets.
        return targetView.getScrollY() <= 0;
    }

    /**
     * 刷新完成
     */
    public final void refreshComplete() {
        if (!isRefreshing()) {
            return;
        }

        // The state must leave REFRESHING before settle runs, so that settle scrolls back to 0
        // instead of holding the header open.
        state = RefreshState.RESET;
        postDelayed(new ResetRefreshRunnable(this), 150);
        settle();
        // Until ResetRefreshRunnable runs, interception is off, so a new pull cannot start during
        // the reset.
        touchEnabled = false;
    }

    public final void setRefreshListener(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
        this.refreshPending = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (refreshPending) {
            post(new RefreshTriggerRunnable(this));
        }
    }

    @Override
    protected void onFinishInflate() {
        // 头部加载视图的布局参数
        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        HeaderLoadingLayout headerLayout = this.headerLayout;
        if (headerLayout != null) {
            // Removing an existing header first keeps addView from throwing because the header
            // already has a parent.
            if (this == headerLayout.getParent()) {
                removeView(headerLayout);
            }
            addView(headerLayout, 0, headerParams);
        }

        int count = getChildCount();
        // Only the header plus exactly one content view may remain, so the layout may declare just
        // one child.
        if (count != 2) {
            throw new IllegalArgumentException("PullToRefreshScrollView only supports include one view.");
        }

        targetView = getChildAt(1);
        if (targetView instanceof ScrollView) {
            ViewUtils.disableOverScroll(targetView);
        }
        super.onFinishInflate();
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (!touchEnabled || !isPullable()) {
            return false;
        }

        final int action = event.getAction();
        // 当手指抬起或者cancel事件发生时不再拦截触摸事件
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            intercepting = false;
            return false;
        }
        // 当前事件已拦截，返回true拦截事件
        if (action != MotionEvent.ACTION_DOWN && intercepting) {
            return true;
        }
        switch (action) {

            case MotionEvent.ACTION_DOWN:
                lastMotionY = event.getY();
                intercepting = false;
                break;
            case MotionEvent.ACTION_MOVE:
                final float deltaY = event.getY() - lastMotionY;
                boolean condRefreshing = (pendingState == RefreshState.REFRESHING);
                // A move within touchSlop is ignored unless a refresh is running or pending.
                // lastMotionY is not updated then, so small moves add up from the down position.
                // With a slop of 8, a 5 px move is ignored and a 12 px move goes on.
                if (!condRefreshing && Math.abs(deltaY) <= touchSlop && !isRefreshing()) {
                    break;
                }
                lastMotionY = event.getY();
                if (isPullable() && isAtTop()) {
                    //deltaY > 0.5f:下移距离大于.5拦截
                    intercepting = Math.abs(getScrollY()) > 0 || deltaY > 0.5f;
                    // 拖动了一定距离，不再传递事件，由当前ViewGroup处理Move事件
                    if (intercepting) {
                        targetView.onTouchEvent(event);
                    }
                }
                break;
        }
        return intercepting;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs once; if the header measures 0 high, this repeats on later measure passes.
        if (headerHeight == 0) {
            // 下拉头部视图
            HeaderLoadingLayout headerLayout = this.headerLayout;
            // 滚动/刷新的距离
            headerHeight = headerLayout != null ? headerLayout.getMeasuredHeight() : 0;
            // A negative top padding equal to the header height places the header just above the
            // visible area, so an offset of -headerHeight shows all of it.
            int paddingLeft = getPaddingLeft();
            int paddingRight = getPaddingRight();
            int paddingBottom = getPaddingBottom();

            // 设置Top内边距，即本ViewGroup的初始位置已经包含HeaderView（不可见）

            setPadding(paddingLeft, -headerHeight, paddingRight,
                    paddingBottom);

        }
    }

    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastMotionY = event.getY();
                intercepting = false;
                break;

            case MotionEvent.ACTION_MOVE:
                final float deltaY = event.getY() - lastMotionY;
                lastMotionY = event.getY();
                if (isPullable() && isAtTop()) {
                    // 按下的距离越大，拉的速度越小
                    float scale = 2.5f;
                    // A 100 px finger move scrolls the view by only 40 px.
                    moveBy(deltaY / scale);
                    return true;
                } else {
                    intercepting = false;
                    return false;
                }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (!intercepting) {
                    return false;
                }
                intercepting = false;
                boolean handled = false;
                if (isAtTop()) {
                    // Only a release past the header height starts a refresh. Any release at the
                    // top still animates back through settle.
                    if (this.pullEnabled && this.state == RefreshState.RELEASE_TO_REFRESH) {
                        handled = true;
                        startRefresh();
                    }
                    settle();
                }
                return handled;
            }
        }
        return false;
    }

}
