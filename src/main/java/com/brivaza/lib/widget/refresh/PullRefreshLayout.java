package com.brivaza.lib.widget.refresh;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.brivaza.lib.R;
import com.brivaza.lib.widget.ScrollEndCallback;

/**
 * A vertical layout whose header container (child 0) is hidden above the top by negative top
 * padding. The footer container comes last. Negative scrollY reveals the header and positive
 * scrollY reveals the footer. State -1 means not yet set, 2 means loading and 3 is set when
 * finished.
 */
public class PullRefreshLayout extends LinearLayout {

    private boolean measured = false;
    private int headerHeight;
    private int footerHeight;
    FrameLayout headerContainer;
    FrameLayout footerContainer;
    private int touchSlop;
    private float downY = 0;
    private float lastTouchY = 0;
    private int headerState = -1;
    private int footerState = -1;
    private boolean footerEnabled = true;
    private ScrollRunnable scroller;
    /** whether a loading header or footer blocks touch handling */
    private boolean pullEnabled = true;

    /*--------  position callback ---------*/

    HeaderChecker headerChecker;
    FooterChecker footerChecker;

    /*-------  header/footer loader -------*/

    HeaderLoader headerLoader;
    FooterLoader footerLoader;

    /*-------  listeners -------*/

    /** Told when a header pull was released; ends with finishRefresh. */
    public interface OnRefreshListener {
        void onRefresh();
    }

    /** Told when a footer pull was released; ends with finishLoadMore. */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    OnRefreshListener refreshListener;
    OnLoadMoreListener loadMoreListener;

    /*-------  constructors -------*/
    public PullRefreshLayout(Context context) {
        this(context, null);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);

        this.setOrientation(LinearLayout.VERTICAL);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The header is inflated with this as parent, only for its layout params, and is inserted
        // at index 0 so it sits above every inflated child.
        headerContainer = (FrameLayout) LayoutInflater.from(getContext()).inflate(R.layout.pull_header_container, this, false);
        addView(headerContainer, 0);
        // Inflated without a parent, so the XML root's layout params are dropped. Created here so
        // that a layout built in code has it too; onFinishInflate appends it after the children.
        footerContainer = (FrameLayout) LayoutInflater.from(getContext()).inflate(R.layout.footer_loading_layout, null);
    }

    /**
     * smooth scroll to <code>des</code> position using animation
     * @param des destination value
     * @param callback the callback when animation finished
     */
    private void animateScrollTo(int des, ScrollEndCallback callback) {
        if(scroller != null) {
            scroller.cancel();
        }
        scroller = new ScrollRunnable(this, des, callback);
        post(scroller);
    }

    private void measureChild(View childView) {
        ViewGroup.LayoutParams layoutParams = childView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
        }
        final int childWidthSpec = MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY);
        // An unspecified height lets the child report its full content height; the width is forced
        // to this layout's width.
        final int childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        childView.measure(childWidthSpec, childHeightSpec);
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

    boolean isHeaderState(int state) {
        return headerState == state;
    }

    final boolean isFooterState(int state) {
        return footerState == state;
    }

    final void setHeaderState(int newState) {
        // The loader sees the old and new state before the field changes. A header loader must be
        // set.
        headerLoader.onStateChanged(headerState, newState);
        headerState = newState;
    }

    final void setFooterState(int newState) {
        // Footer state changes are ignored while no footer loader is set.
        if (footerLoader != null) {
            if (footerContainer.getVisibility() != View.VISIBLE) {
                footerContainer.setVisibility(View.VISIBLE);
            }

            footerLoader.onStateChanged(newState);
            footerState = newState;
        }
    }

    private boolean canHeaderRefresh() {
        return headerChecker != null && headerChecker.check();
    }

    private boolean canFooterLoad() {
        return footerChecker != null && footerChecker.check();
    }

    /**
     *
     * @param newState move header according new state
     */
    private void moveHeader(int newState) {

        // While loading, pulling changes neither state nor progress.
        if (!isHeaderState(2)) {
            if(headerContainer.getVisibility() != View.VISIBLE) {
                headerContainer.setVisibility(View.VISIBLE);
            }

            //change state
            setHeaderState(newState);

            // Progress is the fraction of the header revealed: with headerHeight 100, scrollY -50
            // gives 0.5 and -150 gives 1.5.
            headerLoader.onPull(-getScrollY() / (float) headerHeight);
        }
    }

    private void moveFooter(int newState) {
        if (!isFooterState(2)) {
            this.measureChild(footerContainer);
            if (footerContainer.getVisibility() != View.VISIBLE) {
                footerContainer.setVisibility(View.VISIBLE);
            }

            //change state
            setFooterState(newState);

            footerLoader.onPull(getScrollY() / (float)footerHeight);
        }
    }

    private boolean isHeaderActive() {
        return headerLoader != null && canHeaderRefresh();
    }

    private boolean isFooterActive() {
        return footerLoader != null && canFooterLoad() && footerEnabled;
    }

    /**
     * whether a scroll animation is running or the header or footer is loading
     * @return the state flag
     */
    private boolean isRefreshing() {
        // Touches are blocked while any scroll animation runs.
        return (scroller != null && scroller.running) ||
                ((isHeaderState(2) || isFooterState(2)) && pullEnabled);
    }

    private void scrollToTop() {
        if(scroller != null) {
            scroller.cancel();
        }
        animateScrollTo(0, new HideHeaderCallback(this));
    }

    public final void resetPullState() {
        footerEnabled = true;
    }

    /**
     * set up the footer loader
     * @param loader
     */
    public final void setFooterLoader(FooterLoader loader) {
        if (loader != null) {
            footerLoader = loader;
            // footerContainer is added to the layout in onFinishInflate. INVISIBLE keeps its space;
            // setFooterState makes it visible.
            footerContainer.addView(footerLoader.createView());
            footerContainer.setVisibility(View.INVISIBLE);
            requestLayout();
        }
    }

    public final void setFooterChecker(FooterChecker footerChecker) {
        this.footerChecker = footerChecker;
    }

    public final void setHeaderChecker(HeaderChecker headerChecker) {
        this.headerChecker = headerChecker;
    }

    /**
     * Sets the refresh listener. Without a header checker, the header can be pulled while the
     * content is at its top.
     */
    public final void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        if (headerChecker == null) {
            headerChecker = new DefaultHeaderChecker(this);
        }
    }

    /**
     * Sets the load-more listener. Without a footer checker, the footer can be pulled while the
     * content is at its end.
     */
    public final void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        if (footerChecker == null) {
            footerChecker = new FooterChecker() {
                @Override
                public boolean check() {
                    View content = DefaultHeaderChecker.findScrollable(PullRefreshLayout.this);
                    return content != null && !content.canScrollVertically(1);
                }
            };
        }
    }

    /**
     * set up the header loader
     * @param loader
     */
    public final void setHeaderLoader(HeaderLoader loader) {
        if (loader != null) {
            headerLoader = loader;
            // The header container exists from construction on.
            headerContainer.addView(headerLoader.createView(getContext()));
            headerContainer.setVisibility(View.INVISIBLE);
        }
    }

    public final void finishRefresh() {
        // Requires a header loader. The state is set to 3 before the loader finishes and the
        // layout scrolls back to 0.
        setHeaderState(3);
        headerLoader.onFinish();
        scrollToTop();
    }

    public final void finishLoadMore() {
        setFooterState(3);
        footerLoader.onFinish();
        scrollToTop();
    }

    /**
     * called after layout was inflated from file
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The footer is appended after the inflated children.
        addView(footerContainer);
    }


    /**
     * intercepts vertical drags while the header or footer can be pulled
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isHeaderActive() || isFooterActive()) {
            //when is refreshing or loading
            if (isRefreshing()) {
                // During a refresh or animation every event is taken from the children.
                return true;
            }

            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    float move = ev.getRawY() - downY;
                    // Past the slop, pulling down with a refreshable header or up with a loadable
                    // footer is intercepted. Any nonzero scrollY is intercepted as well.
                    if( (move > touchSlop && canHeaderRefresh())
                            || getScrollY() != 0//if header or footer is visible, then we always intercept the event
                            || (-move > touchSlop && canFooterLoad())) {
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_DOWN:
                    // The origin is recorded, but the down still goes to the children.
                    downY = ev.getRawY();
                    lastTouchY = downY;
                    return false;
            }
            return false;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    /**
     * get the real height
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        this.measureChild(footerContainer);
        // Heights are captured once, on the first changed layout.
        if (changed && !measured) {
            headerHeight = headerContainer.getHeight();
            footerHeight = footerContainer.getHeight();
            measured = true;

            if (headerLoader != null) {
                headerLoader.onMeasured();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasuredSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasuredSpec, heightMeasureSpec);

        // footerHeight follows the container's last laid-out height. The top padding below is 0
        // until the first layout sets headerHeight.
        footerHeight = footerContainer.getHeight();

        //hide header container above the top
        this.setPadding(getPaddingLeft(), -headerHeight, getPaddingRight(), getPaddingBottom());

        /*
         * header/footer dynamic measure
         */
        if (!isFooterState(-1)) {
            this.measureChild(footerContainer);
        }
        if (!isHeaderState(-1)) {
            this.measureChild(headerContainer);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Every event is consumed while refreshing or animating.
        if (isRefreshing()) {
            return true;
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Beyond a full header (or footer), the layout settles exactly at its edge and the
                // callback fires. Less than that scrolls back to 0.
                if (getScrollY() < -headerHeight) {
                    //animate scroll, then fire events
                    animateScrollTo(-headerHeight, new HeaderRefreshCallback(this));
                    return false;
                } else if (getScrollY() > footerHeight) {
                    animateScrollTo(footerHeight, new LoadMoreCallback(this));
                    return false;
                }

                //scroll back to top
                scrollToTop();
                break;
            case MotionEvent.ACTION_MOVE:
                //move content
                if (isHeaderActive()) {
                    // Content moves half the finger distance. A 100 px drag down gives -50,
                    // revealing the header.
                    int moveOffset = -(int) ((ev.getRawY() - lastTouchY) / 2f);
                    // Header pulls never push scrollY above 0. At scrollY -30, an offset of +50 is
                    // cut to +30.
                    if (getScrollY() < 0 || moveOffset <= 0) {//ensure getScrollY() <= 0 here
                        if (getScrollY() + moveOffset > 0) {
                            moveOffset = -getScrollY();
                        }
                        scrollBy(0, moveOffset);
                    }
                } else if (isFooterActive()) {
                    int moveOffset = -(int) ((ev.getRawY() - lastTouchY) / 2f);
                    // Footer pulls never push scrollY below 0, mirroring the header case.
                    if (getScrollY() > 0 || moveOffset >= 0) {//ensure getScrollY() >= 0 here
                        if (getScrollY() + moveOffset < 0) {
                            moveOffset = -getScrollY();
                        }
                        scrollBy(0, moveOffset);
                    }
                }

                // Deltas are per event, so the reference moves on every move. Below, the footer
                // side is used only when scrollY >= 0 and the header cannot refresh. Each side
                // becomes state 1 once it is pulled past its full height.
                lastTouchY = ev.getRawY();

                //update footer and header state
                if (getScrollY() >= 0 && !canHeaderRefresh()) {
                    if (getScrollY() > 0 || canFooterLoad()) {
                        if (getScrollY() > footerHeight) {
                            moveFooter(1);//pull state
                        } else {
                            moveFooter(0);//turn up state
                        }
                    }
                } else {
                    if (getScrollY() > -headerHeight) {
                        moveHeader(0);//turn down state
                    } else {
                        moveHeader(1);//pull state
                    }
                }
                return true;

            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                lastTouchY = downY;
                return false;
        }
        return false;
    }
}
