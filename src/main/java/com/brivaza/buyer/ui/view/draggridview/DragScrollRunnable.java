package com.brivaza.buyer.ui.view.draggridview;

/**
 * While a dragged picture is held near the top or bottom fifth of the grid, the grid scrolls that
 * way, a step every 25 ms.
 */
final class DragScrollRunnable implements Runnable {
    final DragGridView view;

    DragScrollRunnable(DragGridView view) {
        this.view = view;
    }

    @Override
    public void run() {
        int step;
        if (view.moveY > view.bottomScrollEdge) {
            step = 20;
        } else if (view.moveY < view.topScrollEdge) {
            step = -20;
        } else {
            view.handler.removeCallbacks(this);
            return;
        }
        view.smoothScrollBy(step, 10);
        view.handler.postDelayed(this, 25);
    }
}
