/*
 * Opens the image browser from a clicked view, using the URL list and start index that
 * bindBrowseClick stored as tags on that view.
 */
package com.brivaza.buyer.ui.activity;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

final class BrowseClickListener implements View.OnClickListener {
    BrowseClickListener() {
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onClick(View v) {
        ArrayList<String> urls = (ArrayList<String>) v.getTag(ImageBrowseActivity.REQUEST_ID);
        // Unboxing throws if the view has no index tag, so bindBrowseClick must have run on this
        // view first.
        int index = (Integer) v.getTag(ImageBrowseActivity.REQUEST_ID_NEXT);
        Context ctx = v.getContext();
        ctx.startActivity(ImageBrowseActivity.createIntent(ctx, urls, index));
    }

}
