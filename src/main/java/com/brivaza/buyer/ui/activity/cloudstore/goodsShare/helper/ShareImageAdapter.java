/*
 * Base adapter for the drag grid of share pictures. Subclasses own the data and supply its count,
 * URLs, moves and removals, while this class builds the cells and wires the grid's drag calls and
 * taps to them. Positions below getImageCount() are pictures, and one more position, when
 * hasAddTile() is true, is the add tile. While a cell is being dragged, the grid sets
 * hiddenPosition so that the cell is drawn invisible.
 */
package com.brivaza.buyer.ui.activity.cloudstore.goodsShare.helper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.cloudstore.customer_manager.MutiShareItem;
import com.brivaza.buyer.ui.activity.cloudstore.goodsShare.GoodsShareActivity;
import com.brivaza.buyer.ui.view.draggridview.DragGridBaseAdapter;
import com.brivaza.lib.util.DensityUtil;
import com.brivaza.sellerbuyer.util.ImageLoader2;

import java.util.ArrayList;

/**
 * The pictures to share in the share page's grid: each can be dragged to another place or
 * removed; an add tile may follow.
 */
public abstract class ShareImageAdapter extends BaseAdapter implements DragGridBaseAdapter, View.OnClickListener {

    final GoodsShareActivity activity;
    /**
     * -1 means no cell is hidden; the drag grid sets it through setHiddenPosition.
     */
    private int hiddenPosition = -1;

    ShareImageAdapter(GoodsShareActivity activity) {
        this.activity = activity;
    }

    /** The items to share, in the order shown. */
    public abstract ArrayList<MutiShareItem> getShareItems();

    /** The number of pictures (without the add tile). */
    abstract int getImageCount();

    /** The url of the picture at this position. */
    abstract String getImageUrl(int position);

    abstract void moveItem(int oldPosition, int newPosition);

    abstract void removeItem(int position);

    /** Whether an add tile follows the pictures. */
    boolean hasAddTile() {
        return false;
    }

    /** The add tile was tapped. */
    void onAddClick() {
    }

    @Override
    public int getCount() {
        // For example, 5 pictures with an add tile give 6 cells, and the add tile is the last one.
        return getImageCount() + (hasAddTile() ? 1 : 0);
    }

    @Override
    public Object getItem(int position) {
        // Items are plain positions; the data itself lives in the subclass.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Cells are rebuilt on each call, so the hidden state and tags never carry over from a
        // recycled view.
        FrameLayout cell = new FrameLayout(activity);
        cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtil.dipToPx(activity, 80)));
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(imageView);
        if (position < getImageCount()) {
            ImageLoader2.displayImage(getImageUrl(position), imageView);
            ImageView deleteView = new ImageView(activity);
            deleteView.setImageResource(R.drawable.icon_publish_delete_color_size);
            // The tag holds the position at build time; every change calls notifyDataSetChanged,
            // so the tags are rebuilt and stay current.
            deleteView.setTag(position);
            deleteView.setOnClickListener(this);
            cell.addView(deleteView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.TOP | android.view.Gravity.RIGHT));
            cell.setVisibility(position == hiddenPosition ? View.INVISIBLE : View.VISIBLE);
        } else {
            imageView.setImageResource(R.drawable.icon_addpic_unfocused);
            imageView.setOnClickListener(this);
        }
        return cell;
    }

    @Override
    public void onClick(View v) {
        // Only delete buttons carry an Integer position tag, so a view without one is the add
        // tile.
        if (v.getTag() instanceof Integer) {
            removeItem((Integer) v.getTag());
            notifyDataSetChanged();
        } else {
            onAddClick();
        }
    }

    @Override
    public void reorderItems(int oldPosition, int newPosition) {
        moveItem(oldPosition, newPosition);
        notifyDataSetChanged();
    }

    @Override
    public void setHiddenPosition(int hiddenPosition) {
        this.hiddenPosition = hiddenPosition;
        notifyDataSetChanged();
    }

    @Override
    public boolean isDraggable(int position) {
        // Keeps the add tile and out-of-range positions from being dragged.
        return position >= 0 && position < getImageCount();
    }
}
