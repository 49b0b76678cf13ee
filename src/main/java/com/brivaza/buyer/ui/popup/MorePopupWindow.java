package com.brivaza.buyer.ui.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A popup showing the given layout under the view it drops down from, closed by a touch outside.
 */
public class MorePopupWindow extends PopupWindow {

    public MorePopupWindow(Activity activity, int layoutId) {
        super(activity.getLayoutInflater().inflate(layoutId, null), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);
    }

    public void setPopupWidth(int width) {
        setWidth(width);
    }

    /** A view of the popup's layout. */
    public View findView(int id) {
        return getContentView().findViewById(id);
    }
}
