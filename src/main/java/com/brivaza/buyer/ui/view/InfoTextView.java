/*
 * TextView that can show or hide a small red oval to the left of its text; the oval is built once
 * in the constructor and reused.
 */
package com.brivaza.buyer.ui.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.lib.util.DensityUtil;

/**
 * 信息中心小圆点view
 *
 */
public class InfoTextView extends TextView {
    private GradientDrawable dotDrawable;

    public InfoTextView(Context context) {
        super(context, null);
    }

    public InfoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.OVAL);
        final int r = DensityUtil.dipToPx(getContext(), 8.0F);
        // setCompoundDrawables uses the drawable's own bounds, so an 8 dp square is set here for
        // the dot to appear at that size.
        gradientDrawable.setBounds(0, 0, r, r);
        gradientDrawable.setColor(getContext().getResources().getColor(R.color.scroll_red));

        dotDrawable = gradientDrawable;
        // Leaves a 5 dp gap between the dot and the text.
        setCompoundDrawablePadding(DensityUtil.dipToPx(getContext(), 5.0F));
    }

    public final void showDot() {
        setCompoundDrawables(dotDrawable, null, null, null);
    }

    public final void hideDot() {
        // Clears all four compound drawables, including any set elsewhere.
        setCompoundDrawables(null, null, null, null);
    }
}
