/*
 * Item listener built with the picture activity, options, an item list and a target image view; on
 * selection it reads the entry at the chosen index as an Integer.
 */
package com.brivaza.buyer.ui.activity;

import android.widget.ImageView;

import com.brivaza.buyer.ui.dialog.ItemSelectListener;

import java.util.ArrayList;

final class PictureItemListener implements ItemSelectListener {

    private final PictureOptions options;

    /**
     * Entries are read as Integer in onItemSelected, so a non-Integer entry or an index outside
     * the list throws.
     */
    private final ArrayList items;

    private final ImageView imageView;

    PictureItemListener(GetPictureActivity activity, PictureOptions options, ArrayList items, ImageView imageView) {
        this.activity = activity;
        this.options = options;
        this.items = items;
        this.imageView = imageView;
    }

    final GetPictureActivity activity;

    @Override
    public final void onItemSelected(int which) {
        ((Integer) items.get(which)).intValue();
    }

}
