/*
 * Wraps a scrolling view laid out by a StaggeredGridLayoutManager in the pull-to-refresh base and
 * decides when a pull may start at the top or end at the bottom. init builds the layout manager
 * and two per-span position arrays before the base initialisation runs. createRefreshableView then
 * attaches that same manager to the view along with a scroll listener. The start check reads the
 * first span's first visible item directly, while the end check relies on a flag that
 * updateEdgeFlags recomputes only after pendingUpdate has been set.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;

public class PullToRefreshStaggeredGridLayout extends PullToRefreshBase {
    /**
     * Created in init and shared by the refreshable view and every position query below, so all
     * queries see the view's own layout.
     */
    StaggeredGridLayoutManager layoutManager;
    private ah staggeredView;
    boolean firstItemUnset = true;
    private boolean lastItemVisible = false;
    /**
     * Package-private so other code can request a recompute; isReadyForPullEnd consumes it by
     * calling updateEdgeFlags once and then clearing it.
     */
    boolean pendingUpdate = false;
    /**
     * Sized to the span count in init and filled in place by the manager's find calls, holding one
     * position per span.
     */
    private int[] firstVisiblePositions;
    private int[] lastVisiblePositions;

    public PullToRefreshStaggeredGridLayout(Context context) {
        super(context);
    }

    public PullToRefreshStaggeredGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns the cached array as long as at least one span holds a non-negative position; if
     * every entry is negative, such as -1 for an empty span, it asks the manager for a newly
     * allocated array of first partly visible positions.
     */
    public final int[] getFirstVisiblePositions() {
        if (this.firstVisiblePositions != null) {
            int index = this.firstVisiblePositions.length;

            while (true) {
                --index;
                if (index < 0) {
                    break;
                }

                if (this.firstVisiblePositions[index] >= 0) {
                    return this.firstVisiblePositions;
                }
            }
        }

        return this.layoutManager.findFirstVisibleItemPositions((int[]) null);
    }

    /**
     * Uses the same cache test as above, but the fallback asks for last completely visible
     * positions, while updateEdgeFlags fills the cache with last partly visible ones.
     */
    public final int[] getLastVisiblePositions() {
        if (this.lastVisiblePositions != null) {
            int index = this.lastVisiblePositions.length;

            while (true) {
                --index;
                if (index < 0) {
                    break;
                }

                if (this.lastVisiblePositions[index] >= 0) {
                    return this.lastVisiblePositions;
                }
            }
        }

        return this.layoutManager.findLastCompletelyVisibleItemPositions(null);
    }

    // Refreshes the cached span positions and recomputes whether the last items are reached.
    public final void updateEdgeFlags() {
        // Fills the cached array in place with the first completely visible item of each span.
        this.layoutManager.findFirstCompletelyVisibleItemPositions(this.firstVisiblePositions);
        boolean unset;
        if (this.firstVisiblePositions != null) {
            this.firstItemUnset = false;
            int index = 0;
            while (true) {
                unset = false;
                if (index >= this.firstVisiblePositions.length) {
                    break;
                }

                // The flag is set only by a position in the range 0 to getSpanCount() - 1, and a null array
                // also sets it.
                if (this.firstVisiblePositions[index] >= 0 &&
                    this.firstVisiblePositions[index] < this.layoutManager.getSpanCount()) {
                    unset = true;
                    break;
                }

                ++index;
            }
        } else {
            unset = true;
        }

        this.firstItemUnset = unset;
        // Fills the last positions in place with partly visible items, so a row only partly on
        // screen can already count as the end.
        this.layoutManager.findLastVisibleItemPositions(this.lastVisiblePositions);
        if (this.lastVisiblePositions != null) {
            // Example: with getItemCount() at 20 and getSpanCount() at 3 the threshold is 17, so any cached last
            // position of 17 or more counts as the end.
            int threshold = this.layoutManager.getItemCount() - this.layoutManager.getSpanCount();
            this.lastItemVisible = false;

            for (int index = 0; index < this.lastVisiblePositions.length; ++index) {
                if (this.lastVisiblePositions[index] >= threshold) {
                    this.lastItemVisible = true;
                    break;
                }
            }
        } else {
            this.lastItemVisible = false;
        }
    }

    public final StaggeredGridLayoutManager getLayoutManager() {
        return this.layoutManager;
    }

    @Override
    protected final View createRefreshableView(Context context, AttributeSet attrs) {
        // layoutManager is read here, so it must already be assigned; init does that before
        // calling super.init.
        this.staggeredView = new ah(this, context, attrs);
        this.staggeredView.setId(as.g);
        this.staggeredView.setLayoutManager(this.layoutManager);
        this.staggeredView.addOnScrollListener(new ae(this));
        return this.staggeredView;
    }

    public final void setEmptyView(View view) {
        this.staggeredView.e(view);
    }

    @Override
    protected final void init(Context context, AttributeSet attrs) {
        this.layoutManager = null;
        if (this.layoutManager == null) {
            this.layoutManager = new StaggeredGridLayoutManager(context, attrs, 0, 0);
        }

        // Both arrays take their length from getSpanCount() of this new manager, and they are filled before
        // super.init runs so whatever that call triggers finds them non-null.
        this.lastVisiblePositions = new int[this.layoutManager.getSpanCount()];
        this.firstVisiblePositions = new int[this.layoutManager.getSpanCount()];
        super.init(context, attrs);
    }

    @Override
    protected final boolean isReadyForPullStart() {
        boolean ready = true;
        // Overwrites the cached first positions with partly visible ones, and only span 0 is
        // checked after that.
        this.layoutManager.findFirstVisibleItemPositions(this.firstVisiblePositions);
        // An empty span reports -1, so with no items the pull is allowed. Example: span 0 showing
        // item 0 with top 0 is ready, but item 0 with top -12, or item 3 with top 0, is not.
        if (this.firstVisiblePositions.length != 0 && this.firstVisiblePositions[0] != -1) {
            boolean topVisible;
            if (this.layoutManager.findViewByPosition(this.firstVisiblePositions[0]).getTop() >= 0) {
                topVisible = true;
            } else {
                topVisible = false;
            }

            boolean atFirstItem;
            if (this.firstVisiblePositions[0] == 0) {
                atFirstItem = true;
            } else {
                atFirstItem = false;
            }

            if (!topVisible || !atFirstItem) {
                ready = false;
            }
        }

        return ready;
    }

    @Override
    protected final boolean isReadyForPullEnd() {
        // Recomputing only when flagged lets repeated checks reuse the last lastItemVisible result
        // without querying the manager again.
        if (this.pendingUpdate) {
            this.updateEdgeFlags();
            this.pendingUpdate = false;
        }

        return this.lastItemVisible;
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        Orientation orientation;
        // Only a getOrientation() of 0 maps to horizontal; any other value is vertical.
        if (this.layoutManager.getOrientation() == 0) {
            orientation = Orientation.HORIZONTAL;
        } else {
            orientation = Orientation.VERTICAL;
        }

        return orientation;
    }
}
