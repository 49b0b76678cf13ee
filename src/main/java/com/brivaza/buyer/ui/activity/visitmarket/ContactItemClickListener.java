/*
 * Hands a tapped contact row's position to the popup's ContactSelectListener, if one is set, and
 * then closes the popup.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.view.View;
import android.widget.AdapterView;

final class ContactItemClickListener implements AdapterView.OnItemClickListener {
    final ContactPopup popup;

    ContactItemClickListener(ContactPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (this.popup.listener != null) {
            this.popup.listener.onContactSelected(position);
        }
        // The popup closes even when no listener is set.
        this.popup.dismiss();
    }
}
