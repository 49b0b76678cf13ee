package com.brivaza.buyer.ui.view.draggridview;

import android.view.View;

/**
 * Runs when a press on a draggable cell lasts long enough: the phone vibrates, the cell is hidden
 * and a floating copy of it starts following the finger.
 */
final class LongPressRunnable implements Runnable {
    final DragGridView view;

    LongPressRunnable(DragGridView view) {
        this.view = view;
    }

    @Override
    public void run() {
        DragGridView.startDragging(view);
        view.vibrator.vibrate(50);
        view.dragView.setVisibility(View.INVISIBLE);
        DragGridView.createDragImage(view, view.dragBitmap, view.downX, view.downY);
    }
}
