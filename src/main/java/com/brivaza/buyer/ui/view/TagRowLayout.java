/*
 * A horizontal row inside MutilTagFlowLayout that, while the owner still waits for widths, asks it
 * after each child measurement whether all tags are measured.
 */
package com.brivaza.buyer.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

final class TagRowLayout extends LinearLayout {
    final MutilTagFlowLayout owner;

    public TagRowLayout(final MutilTagFlowLayout owner, final Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    protected final void measureChild(final View child, final int parentWidthMeasureSpec, final int parentHeightMeasureSpec) {
        super.measureChild(child, parentWidthMeasureSpec, parentHeightMeasureSpec);
        // Both measure hooks are covered so the check runs whichever one the base class uses;
        // after the state leaves 0, the hooks only measure.
        if (this.owner.layoutState == 0) {
            this.owner.checkTagsMeasured();
        }
    }

    @Override
    protected final void measureChildWithMargins(final View child, final int parentWidthMeasureSpec, final int widthUsed, final int parentHeightMeasureSpec, final int heightUsed) {
        super.measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
        if (this.owner.layoutState == 0) {
            this.owner.checkTagsMeasured();
        }
    }
}
