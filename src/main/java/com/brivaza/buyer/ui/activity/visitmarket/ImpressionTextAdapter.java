/*
 * Adapter that shows up to nine impression tags, each in its own text color taken by position.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivaza.buyer.R;

public final class ImpressionTextAdapter extends BaseAdapter {
  /**
   * The array has nine entries made of three values repeated three times, so row 3 uses the same
   * color as row 0.
   */
  private int[] colors = new int[] { 0xffff0000, 0xff00ff00, 0xffffff00, 0xffff0000,0xff00ff00, 0xffffff00, 0xffff0000, 0xff00ff00, 0xffffff00};
	final ImpressionActivity activity;

	public ImpressionTextAdapter(ImpressionActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// The count is capped at 9 so every position has an entry in colors. Null or empty tags
		// give 0 rows, and 12 tags still show 9.
		return activity.impressionTags == null || activity.impressionTags.isEmpty() ? 0 : activity.impressionTags.size() > 9 ? 9 : activity.impressionTags.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.impressionTags.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	
		// Rows are inflated once and then reused. Text and color are set again on every call
		// because a recycled view still holds the previous row's values.
		if (convertView == null) {
			convertView = activity.inflater.inflate(R.layout.item_market_impression,null);
           
		}
        String str=activity.impressionTags.get(position);
        
       TextView textView = (TextView)convertView.findViewById(R.id.impression);
       textView.setText(str);
       textView.setTextColor(colors[position]);
	return convertView;
  }
}
