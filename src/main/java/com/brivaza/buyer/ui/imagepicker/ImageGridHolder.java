/*
 * Holds a grid cell's image and checkbox; ImageGridAdapter fills both fields.
 */
package com.brivaza.buyer.ui.imagepicker;

import android.widget.CheckBox;
import android.widget.ImageView;

public final class ImageGridHolder {

    ImageView image;

    public CheckBox checkBox;
}
