/*
 * Keeps at most one TagView selected in a TagFlowView: selecting a view deselects the previous
 * one, and tapping the selected view clears it.
 */
package com.brivaza.buyer.ui.view;

import android.view.View;

final class TagClickListener implements View.OnClickListener {
    final TagFlowView owner;

    TagClickListener(final TagFlowView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        final boolean selected = !view.isSelected();
        if (selected && owner.selectedTag != null) {
            owner.selectedTag.setSelected(false);
        }
        view.setSelected(selected);
        // The cast requires every listened view to be a TagFlowView.TagView.
        owner.selectedTag = (selected ? ((TagFlowView.TagView) view) : null);
        if (selected && owner.callback != null) {
            final TagFlowCallback callback = owner.callback;
            owner.selectedTag.getTag();
        }
    }
}
