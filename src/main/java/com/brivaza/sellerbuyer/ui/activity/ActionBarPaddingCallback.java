/*
 * Layout callback that equalizes the title slot's side padding once the action bar has been
 * measured.
 */
package com.brivaza.sellerbuyer.ui.activity;

import android.view.View;

import com.brivaza.lib.util.OneShotLayoutListener;

final class ActionBarPaddingCallback extends OneShotLayoutListener {
    final ActionBarHelper helper;

    ActionBarPaddingCallback(ActionBarHelper actionBarHelper) {
        this.helper = actionBarHelper;
    }

    // Centers the title by padding it with the wider of the two side containers
    @Override
    public final boolean onLayoutReady(View view) {
        boolean handled = false;
        // A zero width means layout has not happened yet, so false is returned and nothing is
        // padded. E.g. left 48 px and right 96 px give 96 px on both sides.
        if (this.helper.actionBarContainer.getWidth() > 0) {
            int inset = Math.max(this.helper.leftContainer.getWidth(), this.helper.rightContainer.getWidth());
            this.helper.titleContainer.setPadding(inset, 0, inset, 0);
            handled = true;
        }
        return handled;
    }
}
