/*
 * When the popup closes, this calls updateTabHighlight with the tab position captured at
 * construction, so each popup keeps its own position.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.widget.PopupWindow;

final class PopupDismissListener implements PopupWindow.OnDismissListener {

    final GoodsListActivity activity;
    private final int position;

    PopupDismissListener(GoodsListActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onDismiss() {
        activity.updateTabHighlight(position);
    }
}
