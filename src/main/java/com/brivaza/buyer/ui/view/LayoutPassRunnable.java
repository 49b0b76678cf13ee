/*
 * Performs a posted row arrangement, then marks it done; the order matters because arrangeRows
 * acts only before finishArrange.
 */
package com.brivaza.buyer.ui.view;

final class LayoutPassRunnable implements Runnable {
    final MutilTagFlowLayout layout;

    LayoutPassRunnable(final MutilTagFlowLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void run() {
        layout.arrangeRows();
        layout.finishArrange();
    }
}
