/*
 * Caches one folder row's views; ImageFolderAdapter.getView fills the fields when it first
 * inflates the row.
 */
package com.brivaza.buyer.ui.imagepicker;

import android.widget.ImageView;
import android.widget.TextView;

final class ImageBucketHolder{

    ImageView thumbnail;

    ImageView selectedIcon;

    TextView name;

    TextView count;

    final ImageFolderAdapter adapter;

    ImageBucketHolder(ImageFolderAdapter adapter){
        this.adapter = adapter;
    }
}
