package com.brivaza.buyer.ui.view.draggridview;

import com.brivaza.buyer.model.cloudstore.upload.ImgItem;

import java.util.ArrayList;

/**
 * Events of the picture grid of DragGridAdapter.
 */
public interface OnDragItemListener {

    /** The add tile was tapped. */
    void onAddClick();

    /** The delete mark of the picture at this position was tapped. */
    void onDeleteItem(int position);

    /** A picture was dragged from startPosition to finalPosition; items is the list after the move. */
    void onItemMove(int startPosition, int finalPosition, ArrayList<ImgItem> items);
}
