package com.brivaza.buyer.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A small popup menu with the given layout, shown next to the view it drops down from.
 */
public class MorePopupWindow extends PopupWindow {

    public MorePopupWindow(Context context, int layoutId) {
        super(LayoutInflater.from(context).inflate(layoutId, null), ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
    }

    /** A view of the popup's layout. */
    public View findView(int id) {
        return getContentView().findViewById(id);
    }

    /** Makes the popup close on a touch outside it. */
    public void prepare() {
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);
    }
}
