package com.brivaza.buyer.ui.view.draggridview;

/**
 * What DragGridView needs from its adapter to drag items around.
 */
public interface DragGridBaseAdapter {

    /** Moves the item at oldPosition to newPosition. */
    void reorderItems(int oldPosition, int newPosition);

    /** The cell at this position is drawn invisible while its item is dragged; -1 for none. */
    void setHiddenPosition(int hiddenPosition);

    /** Whether the item at this position may be dragged (also asked with -1). */
    boolean isDraggable(int position);
}
