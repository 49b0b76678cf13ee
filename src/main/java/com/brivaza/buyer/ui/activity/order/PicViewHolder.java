/*
 * Holds the image view of one picture-grid cell and is stored as that cell view's tag.
 */
package com.brivaza.buyer.ui.activity.order;

import android.widget.ImageView;

public final class PicViewHolder
{
  public ImageView imageView;
    final PicGridAdapter adapter;

  public PicViewHolder(PicGridAdapter adapter) {
      this.adapter = adapter;
  }
}
