/*
 * A ScrollView that records whether any scroll happened since the last finger lift and turns off
 * its fading edges on platforms older than Honeycomb. onScrollChanged sets the flag, and
 * onTouchEvent clears it on ACTION_UP, but only while a QuickReturnListener is held.
 */
package com.brivaza.sellerbuyer.quickreturnheader;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class NotifyingScrollView extends ScrollView {

    private QuickReturnListener listener;
    private boolean scrolled;
    /**
     * Never changed in this class, so the platform check alone decides the fade strength.
     */
    private boolean fadingEdgeEnabled = true;

    public NotifyingScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public NotifyingScrollView(Context context, AttributeSet attributeSet,
            int defStyle) {
        super(context, attributeSet, defStyle);
    }

    @Override
    protected float getBottomFadingEdgeStrength() {
        if (fadingEdgeEnabled && Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            return 0.0f;
        } else {
            return super.getBottomFadingEdgeStrength();
        }
    }

    @Override
    protected float getTopFadingEdgeStrength() {
        if (fadingEdgeEnabled && Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            return 0.0f;
        } else {
            return super.getTopFadingEdgeStrength();
        }
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        scrolled = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The superclass handles the event first so scrolling and flinging behave as in a plain
        // ScrollView; its result is returned unchanged.
        boolean flag = super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null && scrolled) {
            scrolled = false;
        }
        return flag;
    }
}
