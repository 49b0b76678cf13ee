/*
 * A GridView that measures itself tall enough to show every row when placed inside a scrolling
 * parent, and drops move events so it never scrolls by itself.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

/**
 * 解决ScrollView中包含GridView而不能一次显示完的问题
 */
public class MeasureGridView extends GridView {

    public MeasureGridView(Context context) {
        super(context);
    }

    public MeasureGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MeasureGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Move events are claimed and not passed on, so the grid never scrolls; down and up still
        // reach super, so item taps keep working.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            return true;
        } else {
            return super.dispatchTouchEvent(event);

        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The AT_MOST bound of Integer.MAX_VALUE >> 2 lets every row fit, and the shift keeps the
        // size clear of MeasureSpec's two mode bits.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                View.MeasureSpec.AT_MOST);

        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
