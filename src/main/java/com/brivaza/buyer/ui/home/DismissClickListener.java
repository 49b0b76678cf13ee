/*
 * Dialog button handler that closes the dialog whatever the button; NearbyFragment uses it as the
 * cancel button of its no-network dialog.
 */
package com.brivaza.buyer.ui.home;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    final NearbyFragment fragment;

    DismissClickListener(NearbyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }

}
