/*
 * Supplies tag views by position; once attached, notifyDataChanged makes the host rebuild every
 * tag from scratch.
 */
package com.brivaza.buyer.ui.view;

import android.view.View;

public abstract class TagAdapter {
    MutilTagFlowLayout host;

    public abstract int getCount();

    public abstract View getView(int position);

    public final void notifyDataChanged() {
        if (this.host != null) {
            this.host.populateTags();
        }
    }
}
