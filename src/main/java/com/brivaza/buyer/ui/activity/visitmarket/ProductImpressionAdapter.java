/*
 * Adapter for the product impression list, with one row per entry in impressionDates and the row
 * views cached in a holder.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brivaza.buyer.R;

public final class ProductImpressionAdapter extends BaseAdapter {
	final ImpressionActivity activity;

	public ProductImpressionAdapter(ImpressionActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// A null list yields zero rows instead of throwing.
		return activity.impressionDates==null ? 0: activity.impressionDates.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.impressionDates.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ProductImpressionHolder holder = new ProductImpressionHolder(activity);
		// A new row is inflated and its six views are looked up once, then the holder is stored as
		// the view's tag.
		if (convertView == null) {
			convertView = activity.inflater.inflate(R.layout.item_product_impression, null);
			holder.ratingBar = (RatingBar) convertView.findViewById(R.id.ratingbar);
			holder.score = (TextView) convertView.findViewById(R.id.score);
			holder.address = (TextView) convertView.findViewById(R.id.address);
			holder.user = (TextView) convertView.findViewById(R.id.user);
			holder.date = (TextView) convertView.findViewById(R.id.date);
			holder.common = (TextView) convertView.findViewById(R.id.common);
			convertView.setTag(holder);
		}
		// For recycled rows the lookups are skipped, and the holder attached when the view was
		// first inflated is read back from the tag.
		holder = (ProductImpressionHolder) convertView.getTag();
		return convertView;
	}
}
