/*
 * Backs the drag grid with the caller's picture list, changed in place. Positions below the list
 * size show a picture with a delete mark. One extra last position shows the add tile until the
 * list holds MAX_COUNT pictures. Taps go to the OnDragItemListener. While dragging, the grid
 * drives reorderItems, setHiddenPosition and isDraggable.
 */
package com.brivaza.buyer.ui.view.draggridview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.cloudstore.upload.ImgItem;
import com.brivaza.lib.util.DensityUtil;
import com.brivaza.sellerbuyer.util.ImageLoader2;

import java.util.ArrayList;

/**
 * The pictures of an upload (at most 9), each with a delete mark, followed by an add tile while
 * fewer than 9 are there. Pictures can be dragged to another place; the add tile cannot.
 */
public class DragGridAdapter extends BaseAdapter implements DragGridBaseAdapter, View.OnClickListener {

    private static final int MAX_COUNT = 9;

    private final Context context;
    private final ArrayList<ImgItem> items;
    private final OnDragItemListener listener;
    /**
     * -1 means no cell is hidden. Any other value blanks that picture's cell until it is reset.
     */
    private int hiddenPosition = -1;

    public DragGridAdapter(Context context, ArrayList<ImgItem> items, OnDragItemListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // For example, 4 pictures give 5 cells with the add tile last, and 9 pictures give 9 cells
        // with no add tile.
        return items.size() < MAX_COUNT ? items.size() + 1 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // The add tile has no item behind it, so it gives null.
        return position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh cell is built on every call, so the position tag and visibility always match the
        // current list.
        FrameLayout cell = new FrameLayout(context);
        cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtil.dipToPx(context, 80)));
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (position < items.size()) {
            ImageLoader2.displayImage(items.get(position).getImg(), imageView);
            ImageView deleteView = new ImageView(context);
            deleteView.setImageResource(R.drawable.icon_publish_delete_color_size);
            // onClick uses this Integer tag to tell a delete tap from an add tap, because the add
            // tile has no tag.
            deleteView.setTag(position);
            deleteView.setOnClickListener(this);
            cell.addView(deleteView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
            cell.setVisibility(position == hiddenPosition ? View.INVISIBLE : View.VISIBLE);
        } else {
            imageView.setImageResource(R.drawable.icon_addpic_unfocused);
            imageView.setOnClickListener(this);
        }
        return cell;
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() instanceof Integer) {
            listener.onDeleteItem((Integer) v.getTag());
        } else {
            listener.onAddClick();
        }
    }

    @Override
    public void reorderItems(int oldPosition, int newPosition) {
        // The item is removed, then inserted, so newPosition indexes the shorter list. For
        // example, moving 0 to 2 in [A,B,C] gives [B,C], then [B,C,A].
        ImgItem item = items.remove(oldPosition);
        items.add(newPosition, item);
        listener.onItemMove(oldPosition, newPosition, items);
        notifyDataSetChanged();
    }

    @Override
    public void setHiddenPosition(int hiddenPosition) {
        this.hiddenPosition = hiddenPosition;
        notifyDataSetChanged();
    }

    @Override
    public boolean isDraggable(int position) {
        // This excludes the add tile and the -1 the grid may ask about.
        return position >= 0 && position < items.size();
    }
}
