/*
 * Turns the keyboard search action on NaviActivity's destination field into a geocoding request.
 * The typed text is stored in the activity's query field and the progress dialog is shown before
 * geocodeAddress runs; empty input only shows a prompt toast.
 */
package com.brivaza.buyer.ui.activity.nearby;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

final class DestinationEditorListener implements TextView.OnEditorActionListener {
    final NaviActivity activity;

    DestinationEditorListener(NaviActivity naviActivity) {
        this.activity = naviActivity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // 3: EditorInfo.IME_ACTION_SEARCH
        if (3 == actionId) {
            this.activity.query = this.activity.searchEdit.getText().toString();
            this.activity.searchEdit.setSelection(this.activity.query.length());
            if (TextUtils.isEmpty(this.activity.query)) {
                this.activity.showToast("请输入目的地");
            } else {
                this.activity.progressDialog.show();
                this.activity.geocodeAddress(this.activity.query);
            }
        }
        // True is returned for every action id, so the event counts as handled even when nothing
        // ran.
        return true;
    }
}
