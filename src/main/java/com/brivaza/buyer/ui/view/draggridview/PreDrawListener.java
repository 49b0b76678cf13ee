package com.brivaza.buyer.ui.view.draggridview;

import android.view.ViewTreeObserver;

/**
 * Once the reordered cells are laid out, the cells between the old and new place slide into
 * their new places, and the dragged item counts as being at the new place.
 */
final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final DragGridView view;
    private final ViewTreeObserver observer;
    private final int position;

    PreDrawListener(DragGridView view, ViewTreeObserver observer, int position) {
        this.view = view;
        this.observer = observer;
        this.position = position;
    }

    @Override
    public boolean onPreDraw() {
        observer.removeOnPreDrawListener(this);
        DragGridView.animateReorder(view, view.dragPosition, position);
        view.dragPosition = position;
        return true;
    }
}
