/*
 * Receives each tag's new selection state from MutilTagFlowLayout's click handling.
 */
package com.brivaza.buyer.ui.view;

import android.view.View;

public interface OnTagSelectedListener {

    public void onSelected(View tagView, boolean selected);
}
