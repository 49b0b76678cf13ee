/*
 * Supplies the tag layout with one TextView per entry of the activity's selectedTags, which
 * ImpressionListCallback fills.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.view.View;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.ui.view.TagAdapter;

/**
 * 印象标签适配器
 */
public final class ImpressionTagAdapter extends TagAdapter {
    final AddImpressionActivity activity;
    public ImpressionTagAdapter(AddImpressionActivity activity) {
		this.activity = activity;
	}
    
	@Override
	public final int getCount() {
		// A null list counts as empty, so no view is asked for.
		return activity.selectedTags == null ? 0 : activity.selectedTags.size();
	}

	@Override
	public final View getView(int position) {
		// A new view is inflated on each call, because TagAdapter.getView gets no view to reuse.
		TextView textView = (TextView) View.inflate(activity, R.layout.item_impression_tag, null);
		// The spaces pad the label text inside the tag background.
		textView.setText(" " + activity.selectedTags.get(position) + " ");
		return textView;
	}
}
