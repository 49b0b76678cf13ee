/*
 * Reads the row position from a tapped ToggleButton and passes the tap to the adapter's
 * ToggleCallback together with the row's chosen marker.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.view.View;
import android.widget.Button;
import android.widget.ToggleButton;

final class CheckClickListener implements View.OnClickListener {

    final AlbumAdapter adapter;
    Button checkButton;

    public CheckClickListener(AlbumAdapter albumAdapter, Button button) {
    	adapter = albumAdapter;
        checkButton = button;
    }

    @Override
    public final void onClick(View view) {
        if (view instanceof ToggleButton) {
            ToggleButton toggleButton = (ToggleButton) view;
            // The tag is the Integer set by AlbumAdapter.getView for this row.
            int position = ((Integer) toggleButton.getTag()).intValue();
            // A tap is dropped if no list or listener is set, or if the position is past the end
            // of the list.
            if (adapter.images != null && adapter.selectListener != null && position < adapter.images.size()) {
                adapter.selectListener.onToggle(toggleButton, position, toggleButton.isChecked(), checkButton);
            }
        }
    }
}
