/*
 * Sizes the image view as a square whose side is the width its parent allows, whatever height is
 * requested.
 */
package com.brivaza.buyer.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AutoImageView extends ImageView {

    public AutoImageView(Context context) {
        super(context);
    }

    public AutoImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public AutoImageView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize(0, spec) yields the spec size for EXACTLY and AT_MOST and zero for
        // UNSPECIFIED, so an unconstrained width gives a 0x0 view.
        setMeasuredDimension(
                getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));
        int childWidthSize = getMeasuredWidth();
        // square view: the height takes the measured width
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
