/*
 * Grid adapter for the pictures chosen in OrderCommentActivity. Its data is the shared static list
 * ItemRegistry.items, not a list of its own. Each chosen picture is drawn from its file path
 * through ImageLoader2, followed by one add-picture cell while fewer than four pictures are
 * chosen. refresh only hands off to the activity's startUpload.
 */
package com.brivaza.buyer.ui.activity.order;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.util.ItemRegistry;
import com.brivaza.sellerbuyer.util.ImageLoader2;

public final class PicGridAdapter extends BaseAdapter
{
    final OrderCommentActivity activity;
  private int selectedPosition = -1;
  private LayoutInflater inflater;

  public PicGridAdapter(OrderCommentActivity activity, Context context)
  {
      this.activity = activity;
    this.inflater = LayoutInflater.from(context);
  }

  public final void refresh()
  {
    this.activity.startUpload();
  }

  @Override
  public final int getCount()
  {
    // one extra cell for the add-picture button until four pictures are chosen
    if (ItemRegistry.items.size() != 4)
      return ItemRegistry.items.size() + 1;
    // With four pictures the count stays at 4, so position 4, the add cell, is never requested.
    return 4;
  }

  @Override
  public final Object getItem(int position)
  {
    return null;
  }

  @Override
  public final long getItemId(int position)
  {
    return 0L;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    // A fresh view and holder are made on every call and convertView is ignored, so no row is
    // recycled.
    convertView = this.inflater.inflate(R.layout.item_pic, parent, false);
    PicViewHolder holder = new PicViewHolder(this);
    holder.imageView = (ImageView)convertView.findViewById(R.id.item_grida_image);
    convertView.setTag(holder);
    // The cell just past the last picture is the add button: with two pictures, positions 0 and 1
    // are images and position 2 is the add cell.
    if (position == ItemRegistry.items.size())
    {
      holder.imageView.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon_addpic_unfocused));
      if (position == 4)
        holder.imageView.setVisibility(View.GONE);

    }
    else {
        ImageLoader2.displayImage("file://" + ItemRegistry.items.get(position).getPath(), holder.imageView);
    }
    return convertView;
  }
}
