/*
 * A scroll view whose only child, created after inflation, is a vertical LinearLayout for rows of
 * tags, with a TagClickListener ready for single selection. onFinishInflate discards any children
 * declared in XML. TagView is the tag's text view. When inflated from attributes, it sets a margin
 * width shared by all instances.
 */
package com.brivaza.buyer.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

public class TagFlowView extends ScrollView {
    private ArrayList<LinearLayout> rows;
    private View.OnClickListener clickListener;
    TagFlowCallback callback;
    private LinearLayout contentLayout;
    /**
     * Twice a TagView's layout_marginLeft in pixels, shared by every instance; -1 until the first
     * TagView built from attributes sets it.
     */
    static int tagMarginWidth = -1;
    private boolean selectEnabled = false;
    TagView selectedTag;
    private ViewGroup.LayoutParams rowParams;

    public TagFlowView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public TagFlowView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    protected void onFinishInflate() {
        // Clearing first leaves the content layout as the scroll view's single child.
        removeAllViews();
        rows = new ArrayList<LinearLayout>();
        rowParams = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        contentLayout = new LinearLayout(getContext());
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        addView(contentLayout, rowParams);
        clickListener = new TagClickListener(this);
        super.onFinishInflate();
        Log.d("TagFlowView", "onFinishInflate");
    }

    public static class TagView extends TextView {
        public TagView(Context context) {
            super(context);
        }

        public TagView(Context context, AttributeSet attributeSet) {
            super(context, attributeSet);
            if (TagFlowView.tagMarginWidth < 0) {
                final TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet,
                        new int[]{android.R.attr.layout_marginLeft});
                // Read only once: a 6 px left margin becomes 12, and a missing attribute gives the
                // default 8 doubled to 16.
                TagFlowView.tagMarginWidth = obtainStyledAttributes.getDimensionPixelSize(0, 8) * 2;
                obtainStyledAttributes.recycle();
            }
        }

        public TagView(Context context, AttributeSet attributeSet, int i) {
            super(context, attributeSet, i);
        }
    }
}
