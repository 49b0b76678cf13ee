/*
 * Lays out tags from a TagAdapter in packed rows and can track a single selected tag. populateTags
 * puts each tag in its own TagRowLayout, and those rows call checkTagsMeasured while measuring.
 * Once every tag has a width, a posted LayoutPassRunnable merges rows and sets margins.
 * layoutState moves from 0 (widths pending) to 1 (pass posted) to 2 (done), and populateTags
 * resets it. Taps go through onClick, which reports changes to an OnTagSelectedListener.
 */
package com.brivaza.buyer.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.brivaza.buyer.StyleableIds;

import java.util.ArrayList;

public class MutilTagFlowLayout extends LinearLayout implements View.OnClickListener {
    /**
     * Key under which each tag view stores its adapter position, read back in onClick.
     */
    private static final int tagKey;

    static {
        tagKey = MutilTagFlowLayout.class.hashCode();
    }

    private TagAdapter adapter;
    private ViewGroup.LayoutParams childParams;
    int layoutState;
    int horizontalSpacing;
    private boolean selectable;
    /**
     * When true, taps toggle a tag without clearing the previous selection or updating
     * selectedIndex.
     */
    private boolean selectionLocked;
    ArrayList<View> tagViews;
    int verticalSpacing;
    private int selectedIndex;
    /**
     * When true, arrangeRows gives tags zero width and a weight proportional to their measured
     * width, so each row stretches to fill its width.
     */
    boolean weighted;
    private OnTagSelectedListener selectedListener;
    private TagSelectionGuard selectionGuard;

    public MutilTagFlowLayout(Context context) {
        super(context);
        this.tagViews = new ArrayList<View>();
        this.childParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setOrientation(VERTICAL);
        this.selectable = false;
        this.selectedIndex = -1;
        this.selectionLocked = false;
        this.weighted = false;
        this.layoutState = 0;
        this.horizontalSpacing = 0;
        this.verticalSpacing = 0;
    }

    public MutilTagFlowLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.selectable = false;
        this.selectedIndex = -1;
        this.selectionLocked = false;
        this.weighted = false;
        this.layoutState = 0;
        this.horizontalSpacing = 0;
        this.verticalSpacing = 0;
        // Attribute index 1 is the horizontal spacing and 0 the vertical; either defaults to 24 px
        // when absent.
        TypedArray array = context.obtainStyledAttributes(attributeSet, StyleableIds.MutilTagFlowLayout);
        this.horizontalSpacing = array.getDimensionPixelSize(1, 24);
        this.verticalSpacing = array.getDimensionPixelSize(0, 24);
        array.recycle();
    }

    /**
     * Rebuilds from the adapter: one row per tag, selection cleared, arrangement restarted. Does
     * nothing without an adapter. When inflated, needs onFinishInflate first, because tagViews and
     * childParams are created there.
     */
    final void populateTags() {
        final int viewCount;
        TagRowLayout rowLayout;
        if (this.adapter != null) {
            this.removeAllViews();
            this.tagViews.clear();
            this.selectedIndex = -1;
            this.layoutState = 0;
            viewCount = this.adapter.getCount();
            for (int i = 0; i < viewCount; ++i) {
                rowLayout = new TagRowLayout(this, this.getContext());
                this.addView(rowLayout, this.childParams);
                final View view = this.adapter.getView(i);
                view.setTag(MutilTagFlowLayout.tagKey, i);
                // Click listeners are attached only here, so enableSelection must come before
                // setAdapter or notifyDataChanged to take effect.
                if (this.selectable) {
                    view.setOnClickListener(this);
                }
                rowLayout.addView(view);
                this.tagViews.add(view);
            }
        }
    }

    /**
     * Once every tag has a measured width, schedules the row arrangement.
     */
    void checkTagsMeasured() {
        // Only the first complete measurement counts; once the state reaches 1, further calls are
        // ignored until populateTags resets it.
        if (this.layoutState <= 0) {
            boolean allMeasured = true;
            for (int i = 0; i < this.tagViews.size(); i++) {
                if (this.tagViews.get(i).getMeasuredWidth() <= 0) {
                    allMeasured = false;
                    break;
                }
            }
            if (allMeasured) {
                this.layoutState = 1;
                this.post(new LayoutPassRunnable(this));
            }
        }
    }

    /**
     * Pulls tags up into earlier rows while they fit, drops empty rows and
     * sets the margins (and weights, if enabled) of the remaining tags.
     */
    void arrangeRows() {
        if (this.layoutState == 1 && this.tagViews.size() >= 2) {
            int i = 0;
            while (i < this.getChildCount() - 1) {
                final LinearLayout row = (LinearLayout) this.getChildAt(i);
                View nextTag = null;
                // The next tag is the first child of the first later row that is not empty; rows
                // emptied by earlier moves are skipped here and removed afterwards.
                for (int next = i + 1; next < this.getChildCount(); next++) {
                    final LinearLayout nextRow = (LinearLayout) this.getChildAt(next);
                    if (nextRow.getChildCount() > 0) {
                        nextTag = nextRow.getChildAt(0);
                        break;
                    }
                }
                if (nextTag == null) {
                    break;
                }
                // usedWidth counts each tag plus one spacing; e.g. with a 600 px row, spacing 24
                // and one 200 px tag, used is 224, so a next tag of 300 (< 376) moves up, after
                // which used is 548 and a tag of 52 or wider stays.
                int usedWidth = 0;
                for (int k = 0; k < row.getChildCount(); k++) {
                    usedWidth += row.getChildAt(k).getMeasuredWidth() + this.horizontalSpacing;
                }
                if (nextTag.getMeasuredWidth() < row.getMeasuredWidth() - usedWidth) {
                    ((LinearLayout) nextTag.getParent()).removeView(nextTag);
                    row.addView(nextTag);
                } else {
                    ++i;
                }
            }
            int counted = 0;
            int totalWidth = 0;
            for (int r = 0; r < this.getChildCount(); ++r) {
                final LinearLayout row = (LinearLayout) this.getChildAt(r);
                final int childCount = row.getChildCount();
                counted += childCount;
                if (childCount > 0) {
                    // lastSingle marks a final row holding only the last tag; it keeps
                    // wrap-content width with no weight, and totalWidth is not recomputed for it.
                    final boolean lastSingle = counted == this.tagViews.size() && childCount == 1;
                    if (!lastSingle) {
                        // Tags of 100 and 200 with spacing 24 give a totalWidth of 324 and weights
                        // of about 0.31 and 0.62.
                        totalWidth = this.horizontalSpacing;
                        for (int k = 0; k < childCount; k++) {
                            totalWidth += row.getChildAt(k).getMeasuredWidth();
                        }
                    }
                    for (int k = 0; k < childCount; ++k) {
                        LinearLayout.LayoutParams layoutParams;
                        if (this.weighted && !lastSingle) {
                            layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT,
                                    (float) row.getChildAt(k).getMeasuredWidth() / totalWidth);
                        } else {
                            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        }
                        // Half the vertical spacing above and below each tag puts a full spacing
                        // between rows.
                        layoutParams.topMargin = this.verticalSpacing / 2;
                        layoutParams.bottomMargin = this.verticalSpacing / 2;
                        if (k < childCount - 1) {
                            layoutParams.rightMargin = this.horizontalSpacing;
                        }
                        row.getChildAt(k).setLayoutParams(layoutParams);
                    }
                } else {
                    this.removeView(row);
                    // Removing shifts later rows down one index, so r steps back to examine the
                    // row that moved into this slot.
                    --r;
                }
            }
        }
    }

    void finishArrange() {
        this.layoutState = 2;
    }

    public final void enableSelection() {
        this.selectable = true;
    }

    public final void setOnTagSelectedListener(final OnTagSelectedListener onTagSelectedListener) {
        this.selectedListener = onTagSelectedListener;
    }

    /**
     * A null adapter is stored but leaves the current tags on screen; otherwise the adapter gets
     * this layout as host so its notifyDataChanged can rebuild.
     */
    public final void setAdapter(final TagAdapter adapter) {
        this.adapter = adapter;
        if (adapter != null) {
            adapter.host = this;
            populateTags();
        }
    }

    @Override
    public void onClick(View v) {
        final boolean selected = !v.isSelected();
        final int intValue = Integer.parseInt(v.getTag(MutilTagFlowLayout.tagKey).toString());
        // A guard that refuses selection makes the tap a no-op: nothing is toggled and no listener
        // is called.
        if (this.selectionGuard != null && !this.selectionGuard.canSelect()) {
            return;
        }
        if (!this.selectionLocked) {
            // With tag 0 selected, a tap on tag 2 gives onSelected(tag0, false), then
            // onSelected(tag2, true), and selectedIndex 2; tapping tag 2 again sets it back to -1.
            if (selected && this.selectedIndex >= 0) {
                this.tagViews.get(this.selectedIndex).setSelected(false);
                if (this.selectedListener != null) {
                    this.selectedListener.onSelected(this.tagViews.get(this.selectedIndex), false);
                }
            }
            this.selectedIndex = (selected ? intValue : -1);
        }
        v.setSelected(selected);
        if (this.selectedListener != null) {
            this.selectedListener.onSelected(v, selected);
        }
    }

    @Override
    protected void onFinishInflate() {
        // Children declared in XML are removed, and the tag list and row params are created here
        // because the attribute constructor leaves them unset.
        super.onFinishInflate();
        this.removeAllViews();
        this.tagViews = new ArrayList<View>();
        this.childParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setOrientation(VERTICAL);
    }
}
