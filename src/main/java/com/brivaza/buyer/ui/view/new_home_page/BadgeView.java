/*
 * Shows a count as small bold white text on a rounded filled background and hides itself whenever
 * its text is null or exactly "0". The constructor sets up the look and corner placement. Every
 * later setText call then passes through the overridden setText(CharSequence, BufferType), which
 * sets visibility before storing the text.
 */
package com.brivaza.buyer.ui.view.new_home_page;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 带红色圆角背景、显示数字的角标，数字为 0 或为空时隐藏
 */

public class BadgeView extends TextView {

    /**
     * Delegates with the platform text view style as the default style.
     */
    public BadgeView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    /**
     * Field initializers run after super(), so any setText made inside TextView's own constructor
     * sees this as false and does not hide the badge; the constructor sets it true again before
     * its own setText calls.
     */
    private boolean hideWhenZero = true;

    public BadgeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Views without FrameLayout params get wrap-content params anchored top right, so the
        // badge sits in a corner when placed in a FrameLayout.
        if (!(getLayoutParams() instanceof FrameLayout.LayoutParams)) {
            FrameLayout.LayoutParams layout_params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.TOP);
            this.setLayoutParams(layout_params);
        }
        // init TextView default attributes.
        setTextColor(Color.WHITE);
        setTypeface(Typeface.DEFAULT_BOLD);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setPadding(dpToPx(5), dpToPx(1), dpToPx(5), dpToPx(1));

        int color = Color.parseColor("#d3321b");
        int radius = dpToPx(9);
        // RoundRectShape takes x and y radius pairs for four corners, so eight equal values round
        // every corner alike.
        float[] outRadii = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
        RoundRectShape roundRectShape = new RoundRectShape(outRadii, null, null);
        ShapeDrawable drawable = new ShapeDrawable(roundRectShape);
        drawable.getPaint().setColor(color);// color
        this.setBackgroundDrawable(drawable);

        this.setGravity(Gravity.CENTER);

        // init default properties.
        this.hideWhenZero = true;
        // Text is set again now that the hide rule is on; the final "0" leaves the badge hidden
        // until a nonzero count arrives.
        this.setText(getText());
        this.setText(String.valueOf(0));

    }

    /**
     * Converts dp to pixel.
     *
     * @param dp the size in dp
     * @return the size in pixel
     */
    private int dpToPx(float dp) {
        float px = getContext().getResources().getDisplayMetrics().density * dp;
        // Rounds to the nearest pixel: 5 dp at density 1.5 gives 7.5 + 0.5, truncated to 8 px.
        return (int) (px + 0.5f);
    }

    @Override
    public void setText(CharSequence s, BufferType type) {

        // Only the exact string "0" hides the badge; "00" or " 0" stay visible.
        if (hideWhenZero && (s == null || s.toString().equalsIgnoreCase("0"))) {
            this.setVisibility(View.GONE);
        } else {
            this.setVisibility(View.VISIBLE);
        }
        super.setText(s, type);
    }

}
