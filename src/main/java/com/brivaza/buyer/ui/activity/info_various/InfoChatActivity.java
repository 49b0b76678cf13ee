/*
 * Chat message screen that keeps the base list setup but whose reloadData loads nothing.
 */
package com.brivaza.buyer.ui.activity.info_various;

import android.os.Bundle;

public class InfoChatActivity extends BaseInfoOrderActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected final void reloadData() {

    }

}
