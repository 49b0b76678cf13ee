/*
 * Touch handler that closes the activity's popup, if one is showing, and clears the selection. It
 * returns false so the touch still goes on to the view's normal handling.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.view.MotionEvent;
import android.view.View;

final class PopupTouchDismissListener implements View.OnTouchListener {

    final GoodsListActivity activity;

    PopupTouchDismissListener(GoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
            activity.popupWindow.dismiss();
            activity.clearSelection();
        }
        return false;
    }
}
