/*
 * Clears DragGridView's canReorder when the reorder animation starts. It sets canReorder again on
 * end and also on cancel, so a cancelled animation does not leave reordering blocked.
 */
package com.brivaza.buyer.ui.view.draggridview;

import com.nineoldandroids.animation.Animator;

/**
 * No further reorder starts while the cells are still moving.
 */
final class ReorderAnimatorListener implements Animator.AnimatorListener {
    final DragGridView view;

    ReorderAnimatorListener(DragGridView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.canReorder = false;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.canReorder = true;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        view.canReorder = true;
    }

    /**
     * A repeat leaves the flag as it is.
     */
    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
